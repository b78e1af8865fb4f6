// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// FlurryContentProvider: only its shrunk static a(Context), the provider authority.
package com.flurry.android.agent;

import android.content.Context;

public final class FlurryContentProvider {
    private FlurryContentProvider() {
    }

    public static String a(Context context) {
        return context.getPackageName() + ".FlurryContentProvider";
    }
}
