// Stand-in for AndroidX Room's RxRoom single source under its shrunk name f.s.m: emits
// what the callable returns; what it throws becomes the Single's error.
package f.s;

import java.util.concurrent.Callable;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class m<T> implements SingleOnSubscribe<T> {

    private final Callable<T> callable;

    public m(Callable<T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribe(SingleEmitter<T> emitter) throws Exception {
        emitter.onSuccess(callable.call());
    }
}
