// Stand-in for AndroidX lifecycle's ViewModel under its shrunk name f.n.z: a real
// ViewModel; b is onCleared.
package f.n;

import androidx.lifecycle.ViewModel;

public abstract class z extends ViewModel {

    /**
     * Unlike ViewModel.clear, only calls onCleared.
     */
    public final void b() {
        onCleared();
    }
}
