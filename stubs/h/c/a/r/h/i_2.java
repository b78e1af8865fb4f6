// Stand-in for Glide's shrunk ViewTarget (h.c.a.r.h.i_2 =
// com.bumptech.glide.request.target.ViewTarget): Rule A, what into(ImageView) returns; callers
// don't read the served Glide 4.11 target, so it keeps nothing.
package h.c.a.r.h;

import com.bumptech.glide.request.target.ViewTarget;

public final class i_2 {
    public i_2(ViewTarget<?, ?> target) {
    }
}
