// Stand-in for Glide's shrunk CustomTarget (h.c.a.r.h.c =
// com.bumptech.glide.request.target.CustomTarget<Drawable>): Rule A, extends the served Glide 4.11
// class and hands its callbacks on to the shrunk names a (onResourceReady) and c (onLoadCleared).
package h.c.a.r.h;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class c extends CustomTarget<Drawable> {

    public abstract void a(Object resource, h.c.a.r.i.b transition);

    public abstract void c(Drawable placeholder);

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        a(resource instanceof GifDrawable ? new h.c.a.n.p.g.c((GifDrawable) resource) : resource,
                transition == null ? null : new h.c.a.r.i.b(transition));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        c(placeholder);
    }
}
