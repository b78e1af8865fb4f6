// Stand-in for kotlin.jvm.internal.PropertyReference1Impl under its shrunk name k.n.c.j_2
// (Rule A): the served class, seen also as the shrunk KProperty k.p.e_2.
package k.n.c;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

public class j_2 extends PropertyReference1Impl implements k.p.e_2 {

    public j_2(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
