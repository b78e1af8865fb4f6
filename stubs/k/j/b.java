// Stand-in for kotlin.collections.CollectionsKt under its shrunk name k.j.b (Rule A): forwards to
// the served kotlin-stdlib.
package k.j;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class b {

    // arrayListOf(vararg)
    @SafeVarargs
    public static <T> ArrayList<T> a(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
