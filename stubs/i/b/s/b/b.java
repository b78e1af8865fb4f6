// Stand-in for RxJava 2's io.reactivex.internal.functions.ObjectHelper under its shrunk name
// i.b.s.b.b (Rule A): forwards to the served class.
package i.b.s.b;

import io.reactivex.internal.functions.ObjectHelper;

public final class b {

    // requireNonNull
    public static <T> T a(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
