// Stand-in for Glide's shrunk RequestManager (h.c.a.j_2 = com.bumptech.glide.RequestManager):
// Rule A, thin forwards to the served Glide 4.11 RequestManager it holds.
package h.c.a;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

import h.c.a.n.p.g.c;

public final class j_2 {
    /** RequestManager's DECODE_TYPE_GIF options. */
    public static final h.c.a.r.a p = new h.c.a.r.a(RequestOptions.decodeTypeOf(GifDrawable.class).lock());

    public final RequestManager manager;

    public j_2(RequestManager manager) {
        this.manager = manager;
    }

    /** load(String). */
    public i_2 a(String path) {
        return new i_2(this.manager.load(path));
    }

    /** as(Class); the shrunk GifDrawable class stands for the real one. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public i_2 a(Class resourceClass) {
        return new i_2(this.manager.as(resourceClass == c.class ? GifDrawable.class : resourceClass));
    }

    /** asDrawable(). */
    public i_2 e() {
        return new i_2(this.manager.asDrawable());
    }
}
