// Stand-in for AndroidX Room's MultiInstanceInvalidationClient under its shrunk name f.s.h_2:
// only built when multi-instance invalidation is on, which ProDatabase never asks for.
package f.s;

import android.content.Context;

import java.util.concurrent.Executor;

public final class h_2 {

    /**
     * Ignores its arguments; Room's client binds an invalidation service.
     */
    public h_2(Context context, String name, g_2 invalidationTracker, Executor executor) {
    }
}
