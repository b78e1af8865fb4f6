package app.production.ui;

import android.graphics.drawable.Drawable;

import k.n.c.g_2;

/**
 * Receives the loaded drawable for type-1 items and puts it into the holder's thumbnail.
 */
public final class GlideThumbnailTarget extends h.c.a.r.h.c {
    public final ProductionViewHolder holder;

    public GlideThumbnailTarget(ProductionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(Object resource, h.c.a.r.i.b transition) {
        Drawable drawable = (Drawable) resource;
        if (drawable == null) {
            g_2.a("resource");
            throw null;
        } else if (drawable instanceof h.c.a.n.p.g.c) {
            this.holder.thumbnail.setImageBitmap(((h.c.a.n.p.g.c) drawable).b());
        } else {
            this.holder.thumbnail.setImageDrawable(drawable);
        }
    }

    @Override
    public void c(Drawable errorDrawable) {
        // Clears the thumbnail instead of showing the supplied drawable, so no earlier image stays
        // visible.
        this.holder.thumbnail.setImageBitmap(null);
    }
}
