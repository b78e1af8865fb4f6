// Stand-in for RxJava 2's io.reactivex.Single under its shrunk name i.b.l_2 (Rule A): a real
// Single over the served one it wraps, with the shrunk members the first commit calls.
package i.b;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;

public class l_2<T> extends Single<T> {

    private final SingleSource<T> source;

    public l_2(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    // fromCallable
    public static <T> l_2<T> a(Callable<? extends T> callable) {
        return new l_2<>(Single.fromCallable(callable));
    }

    // subscribe(onSuccess, onError)
    public final i.b.p.b a(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return new b.Ref(subscribe(onSuccess, onError));
    }

    // toObservable
    public final Observable<T> b() {
        return toObservable();
    }
}
