package app.video.edit.base.rx;

import android.util.Log;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Receives the outcome of ProDatabase's insert; a failed insert is only logged.
 */
public final class InsertObserver implements CompletableObserver {

   @Override
   public void onSubscribe(Disposable d) {
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onError(Throwable e) {
      Log.e("InsertObserver", "insert failed", e);
   }
}
