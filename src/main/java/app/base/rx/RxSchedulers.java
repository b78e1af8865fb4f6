package app.base.rx;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers of the app: work runs on the io pool and results come back on the main thread.
 */
public final class RxSchedulers {

   private static final Scheduler IO = Schedulers.io();

   private static final Scheduler MAIN = AndroidSchedulers.mainThread();

   public static Scheduler io() {
      return IO;
   }

   public static Scheduler main() {
      return MAIN;
   }

   public static Scheduler background() {
      return IO;
   }

   public static Scheduler mainThread() {
      return MAIN;
   }

   public static Scheduler getScheduler() {
      return IO;
   }

   public static <T> Single<T> applySchedulers(Single<T> single) {
      return single.subscribeOn(IO).observeOn(MAIN);
   }

   public static Completable applySchedulers(Completable completable) {
      return completable.subscribeOn(IO).observeOn(MAIN);
   }

   public static <T> Observable<T> applySchedulers(Observable<T> observable) {
      return observable.subscribeOn(IO).observeOn(MAIN);
   }
}
