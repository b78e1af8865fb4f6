// Stand-in for Kotlin's kotlin.jvm.functions.Function0 under its shrunk name k.n.b.a (Rule A):
// the first commit implements it with the real name invoke.
package k.n.b;

import kotlin.jvm.functions.Function0;

public interface a<R> extends Function0<R> {
}
