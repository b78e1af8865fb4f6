// Stand-in for Kotlin's kotlin.jvm.internal.Lambda under its shrunk name k.n.c.h_2 (Rule A): the
// base of the first commit's lambda classes, made with the arity (nothing reads it). It can't
// extend the real Lambda because its subclasses implement Function0 and Function1 with other
// result types.
package k.n.c;

import java.io.Serializable;

public abstract class h_2 implements Serializable {

    public h_2(int arity) {
    }
}
