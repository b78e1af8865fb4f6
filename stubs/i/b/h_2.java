// Stand-in for RxJava 2's io.reactivex.Observable under its shrunk name i.b.h_2 (Rule A): a real
// Observable over the served one it wraps, with the shrunk members the first commit calls.
package i.b;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

public class h_2<T> extends Observable<T> {

    private final ObservableSource<T> source;

    public h_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    // interval
    public static h_2<Long> a(long period, TimeUnit unit) {
        return new h_2<>(Observable.interval(period, unit));
    }

    // subscribeOn
    public final h_2<T> b(Scheduler scheduler) {
        return new h_2<>(subscribeOn(scheduler));
    }

    // observeOn
    public final h_2<T> a(Scheduler scheduler) {
        return new h_2<>(observeOn(scheduler));
    }

    // subscribe(Consumer)
    public final i.b.p.b a(Consumer<? super T> onNext) {
        return new b.Ref(subscribe(onNext));
    }
}
