// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.f0 = its shrunk application-context holder.
package h.e.b;

import android.content.Context;

public final class f0 {
    public static Context a;

    private f0() {
    }
}
