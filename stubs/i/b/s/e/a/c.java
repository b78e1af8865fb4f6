// Stand-in for RxJava 2's CompletableSubscribeOn under its shrunk name i.b.s.e.a.c (Rule A): the
// source subscribed on the given scheduler, through the served Completable.subscribeOn.
package i.b.s.e.a;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;

public final class c extends i.b.b {

    public c(CompletableSource source, Scheduler scheduler) {
        super(Completable.wrap(source).subscribeOn(scheduler));
    }

    // subscribe(CompletableObserver)
    public void a(CompletableObserver observer) {
        subscribe(observer);
    }
}
