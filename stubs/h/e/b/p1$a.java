// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.p1$a = its shrunk activity callbacks; they record nothing.
package h.e.b;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class p1$a implements Application.ActivityLifecycleCallbacks {
    public p1$a(p1 monitor) {
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
