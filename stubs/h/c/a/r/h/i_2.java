// Stand-in for Glide's shrunk ViewTarget (h.c.a.r.h.i_2 =
// com.bumptech.glide.request.target.ViewTarget): Rule A, holds the served Glide 4.11 target.
package h.c.a.r.h;

import com.bumptech.glide.request.target.ViewTarget;

public final class i_2 {
    public final ViewTarget<?, ?> target;

    public i_2(ViewTarget<?, ?> target) {
        this.target = target;
    }
}
