// Stand-in for RxJava 2's io.reactivex.schedulers.Schedulers under its shrunk name i.b.u.a
// (Rule A): a_4 is the computation scheduler.
package i.b.u;

import io.reactivex.schedulers.Schedulers;

public final class a {

    public static final i.b.k_2 a_4 = new i.b.k_2(Schedulers.computation());
}
