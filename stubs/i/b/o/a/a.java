// Stand-in for the shrunk static host i.b.o.a.a (R8 merged unrelated static helpers into it; see
// shared/gaps/libraries.md B.1): one member per caller group, each handing on to the project's own
// function or the served kotlin-stdlib.
package i.b.o.a;

import android.content.Context;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class a {

    // The analytics event call (page, action): an analytics service, so it records nothing.
    public static void a(Context context, String page, String action) {
    }

    // The project's time text, app.video.editor.ext.Util.formatTime.
    public static String a(long ms, boolean withHours, boolean withMillis) {
        return app.video.editor.ext.Util.formatTime(ms, withHours, withMillis);
    }

    // kotlin.LazyKt.lazy for the shrunk Function0 and Lazy
    public static <T> k.b<T> a(k.n.b.a<T> initializer) {
        return new k.b<>(LazyKt.lazy(initializer));
    }

    // kotlin.LazyKt.lazy
    public static <T> kotlin.Lazy<T> a(Function0<T> initializer) {
        return LazyKt.lazy(initializer);
    }

    // kotlin.text.StringsKt.endsWith(receiver, suffix, ignoreCase)
    public static boolean a(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    // kotlin.collections.CollectionsKt.collectionSizeOrDefault
    public static int a(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
