// Stand-in for AndroidX lifecycle's ViewModelProvider under its shrunk name f.n.a0:
// its nested factory types under their shrunk names.
package f.n;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class a0 {

    // ViewModelProvider.Factory: the shrunk create is a; a real Factory, so the served
    // ViewModelProvider takes it.
    public interface b extends ViewModelProvider.Factory {

        <T extends z> T a(Class<T> modelClass);

        @Override
        @SuppressWarnings("unchecked")
        default <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) a((Class) modelClass);
        }
    }

    // ViewModelProvider.OnRequeryFactory: a is onRequery, which does nothing by default.
    public static class e_2 {

        public void a(z viewModel) {
        }
    }

    // ViewModelProvider.KeyedFactory: a(key, class) is create(key, class).
    public abstract static class c extends e_2 implements b {

        /**
         * Unlike AndroidX's KeyedFactory, whose create(Class) throws, a subclass here must also
         * supply the one-argument a.
         */
        public abstract <T extends z> T a(String key, Class<T> modelClass);
    }
}
