// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics under its shrunk name k.n.c.g_2:
// each member forwards to the served kotlin-stdlib.
package k.n.c;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {

    // throwParameterIsNullException: called when a non-null parameter was null
    public static void a(String paramName) {
        Intrinsics.checkNotNullParameter(null, paramName);
    }

    // checkExpressionValueIsNotNull
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    // areEqual
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // throwUninitializedPropertyAccessException (lateinit)
    public static void b(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    // throwNpe
    public static void a() {
        Intrinsics.throwNpe();
    }
}
