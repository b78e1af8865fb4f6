// Stand-in for Glide's shrunk Transition (h.c.a.r.i.b =
// com.bumptech.glide.request.transition.Transition): Rule A, what onResourceReady hands on; callers
// don't read the served Glide 4.11 one, so it keeps nothing.
package h.c.a.r.i;

import com.bumptech.glide.request.transition.Transition;

public final class b {
    public b(Transition<?> transition) {
    }
}
