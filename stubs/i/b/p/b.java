// Stand-in for RxJava 2's io.reactivex.disposables.Disposable under its shrunk name i.b.p.b
// (Rule A): the real type, so real RxJava and BaseViewModel.addDisposable take it.
package i.b.p;

import io.reactivex.disposables.Disposable;

public interface b extends Disposable {
}
