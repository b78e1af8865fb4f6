// Stand-in for kotlin.jvm.internal.Reflection under its shrunk name k.n.c.m (Rule A): forwards to
// the served kotlin-stdlib.
package k.n.c;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty1;

public final class m {

    // getOrCreateKotlinClass
    public static KClass a(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    // property1
    public static KProperty1 a(PropertyReference1 reference) {
        return Reflection.property1(reference);
    }
}
