// Stand-in for RxJava 2's io.reactivex.Completable under its shrunk name i.b.b (Rule A): a real
// Completable over the served one it wraps, with the shrunk members the first commit calls.
package i.b;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

public class b extends Completable {

    private final CompletableSource source;

    public b(CompletableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(observer);
    }

    // fromCallable
    public static b a(Callable<?> callable) {
        return new b(Completable.fromCallable(callable));
    }

    // subscribe(Action)
    public final i.b.p.b a(Action onComplete) {
        return new Ref(subscribe(onComplete));
    }

    // The served Disposable seen as the shrunk one.
    static final class Ref implements i.b.p.b {
        private final Disposable disposable;

        Ref(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public void dispose() {
            disposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposable.isDisposed();
        }
    }
}
