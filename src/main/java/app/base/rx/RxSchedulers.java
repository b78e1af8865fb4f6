package app.base.rx;

import i.b.k_2;
import i.b.l_2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers of the app: work runs on the io pool and results come back on the main thread.
 */
public final class RxSchedulers {

   private static final k_2 IO = new k_2(Schedulers.io());

   private static final k_2 MAIN = new k_2(AndroidSchedulers.mainThread());

   public static k_2 io() {
      return IO;
   }

   public static k_2 main() {
      return MAIN;
   }

   public static k_2 background() {
      return IO;
   }

   public static k_2 mainThread() {
      return MAIN;
   }

   public static k_2 getScheduler() {
      return IO;
   }

   public static <T> l_2<T> applySchedulers(l_2<T> single) {
      return new l_2<>(single.subscribeOn(IO).observeOn(MAIN));
   }

   public static i.b.b applySchedulers(i.b.b completable) {
      return new i.b.b(completable.subscribeOn(IO).observeOn(MAIN));
   }

   public static <T> Observable<T> applySchedulers(Observable<T> observable) {
      return observable.subscribeOn(IO).observeOn(MAIN);
   }
}
