// Stand-in for RxJava 2's io.reactivex.functions.Function under its shrunk name i.b.r.c (Rule A):
// the shrunk apply is a; it extends the real Function so real RxJava takes it.
package i.b.r;

import io.reactivex.functions.Function;

public interface c<T, R> extends Function<T, R> {

    R a(T value);

    @Override
    default R apply(T value) {
        return a(value);
    }
}
