// Stand-in for kotlin.reflect.KProperty under its shrunk name k.p.e_2 (Rule A).
package k.p;

import kotlin.reflect.KProperty;

public interface e_2 extends KProperty {
}
