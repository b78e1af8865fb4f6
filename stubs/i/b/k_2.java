// Stand-in for RxJava 2's io.reactivex.Scheduler under its shrunk name i.b.k_2 (Rule A): a real
// Scheduler that hands its work to the served scheduler it wraps.
package i.b;

import io.reactivex.Scheduler;

public class k_2 extends Scheduler {

    private final Scheduler scheduler;

    public k_2(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
