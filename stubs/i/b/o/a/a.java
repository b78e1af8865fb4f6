// Stand-in for the shrunk static host i.b.o.a.a (R8 merged unrelated static helpers into it):
// the analytics event call, which its callers still reach under this name.
package i.b.o.a;

import android.content.Context;

public final class a {

    // The analytics event call (page, action): an analytics service, so it records nothing.
    public static void a(Context context, String page, String action) {
    }
}
