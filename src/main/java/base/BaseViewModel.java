package base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A ViewModel that keeps the subscriptions it is given and disposes them when it is cleared.
 */
public abstract class BaseViewModel extends f.n.z {

   private final CompositeDisposable disposables = new CompositeDisposable();

   public final void addDisposable(Disposable disposable) {
      disposables.add(disposable);
   }

   @Override
   protected void onCleared() {
      disposables.clear();
   }
}
