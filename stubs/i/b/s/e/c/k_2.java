// Stand-in for RxJava 2's ObservableTimer under its shrunk name i.b.s.e.c.k_2 (Rule A): one 0L
// after the delay, through the served Observable.timer.
package i.b.s.e.c;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public final class k_2 extends i.b.h_2<Long> {

    public k_2(long delay, TimeUnit unit, Scheduler scheduler) {
        super(Observable.timer(delay, unit, scheduler));
    }
}
