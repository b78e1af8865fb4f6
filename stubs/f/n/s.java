// Stand-in for AndroidX lifecycle's Observer under its shrunk name f.n.s (Rule A): the shrunk
// onChanged is a; it extends the real Observer so the served LiveData takes it.
package f.n;

import androidx.lifecycle.Observer;

public interface s<T> extends Observer<T> {

    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
