/*
 * Receives a Glide-loaded drawable for one ProductionViewHolder and shows it in that holder's
 * thumbnail view. ProductionAdapter uses it for type 1 items, so an animated GIF is shown as its
 * first frame rather than animating in the list.
 */
package app.production.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import k.n.c.g_2;

public final class GlideThumbnailTarget extends CustomTarget<Drawable> {
    public final ProductionViewHolder holder;

    public GlideThumbnailTarget(ProductionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Drawable drawable = resource;
        // A null resource never reaches the image view; the method ends by throwing instead.
        if (drawable == null) {
            g_2.a("resource");
            throw null;
        } else if (drawable instanceof GifDrawable) {
            this.holder.thumbnail.setImageBitmap(((GifDrawable) drawable).getFirstFrame());
        } else {
            this.holder.thumbnail.setImageDrawable(drawable);
        }
    }

    @Override
    public void onLoadCleared(Drawable errorDrawable) {
        // When the load is cleared, the thumbnail's bitmap is set to null.
        this.holder.thumbnail.setImageBitmap(null);
    }
}
