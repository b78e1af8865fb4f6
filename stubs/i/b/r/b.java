// Stand-in for RxJava 2's io.reactivex.functions.Consumer under its shrunk name i.b.r.b (Rule A):
// the shrunk accept is a; it extends the real Consumer so real RxJava takes it.
package i.b.r;

import io.reactivex.functions.Consumer;

public interface b<T> extends Consumer<T> {

    void a(T value);

    @Override
    default void accept(T value) {
        a(value);
    }
}
