// Stand-in for Glide's shrunk entry class (h.c.a.b = com.bumptech.glide.Glide): Rule A, thin
// forwards to the served Glide 4.11.
package h.c.a;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class b {
    private b() {
    }

    /** Glide.with(Context). */
    public static j_2 b(Context context) {
        return new j_2(Glide.with(context));
    }

    /** Glide.with(FragmentActivity). */
    public static j_2 a(FragmentActivity activity) {
        return new j_2(Glide.with(activity));
    }
}
