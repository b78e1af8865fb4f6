// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.g1 = its shrunk log: a (enabled) and b (level); lines go to the Android log only.
package h.e.b;

import android.util.Log;

public final class g1 {
    public static boolean a;
    public static int b = Log.WARN;

    private g1() {
    }

    public static void a(int priority, String tag, String message) {
        if (a && priority >= b) {
            Log.println(priority, tag, message);
        }
    }
}
