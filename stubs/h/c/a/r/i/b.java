// Stand-in for Glide's shrunk Transition (h.c.a.r.i.b =
// com.bumptech.glide.request.transition.Transition): Rule A, holds the served Glide 4.11 one.
package h.c.a.r.i;

import com.bumptech.glide.request.transition.Transition;

public final class b {
    public final Transition<?> transition;

    public b(Transition<?> transition) {
        this.transition = transition;
    }
}
