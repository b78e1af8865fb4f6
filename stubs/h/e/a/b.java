// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.a.b = its shrunk FlurryAgent.
package h.e.a;

import android.os.Build;

import java.util.Map;

public final class b {
    private b() {
    }

    /** Whether the device's API level is one the agent runs on. */
    public static boolean a() {
        return Build.VERSION.SDK_INT >= 16;
    }

    /** onError(errorId, message, throwable, params): nothing is recorded. */
    public static void a(String errorId, String message, Throwable throwable, Map<String, String> params) {
    }
}
