// Stand-in for Kotlin's kotlin.jvm.functions.Function1 under its shrunk name k.n.b.l_2 (Rule A):
// the shrunk invoke is a; it extends the real Function1 so Kotlin code can take it as (P) -> R.
package k.n.b;

import kotlin.jvm.functions.Function1;

public interface l_2<P, R> extends Function1<P, R> {

    R a(P p);

    @Override
    default R invoke(P p) {
        return a(p);
    }
}
