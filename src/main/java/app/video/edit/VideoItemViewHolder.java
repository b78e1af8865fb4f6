/*
 * Draggable row holder that looks up the name label and the thumbnail image once, in the
 * constructor, so binding can set them without further lookups; each result is cast to its widget
 * type.
 */
package app.video.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import k.n.c.g_2;
import mah.production.ve_gif.R;

public final class VideoItemViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder {
    public final TextView nameTextView;
    public final ImageView imageView;

    public VideoItemViewHolder(View view) {
        super(view);
        if (view == null) {
            g_2.a("v");
            throw null;
        }
        View nameView = view.findViewById(R.id.name);
        g_2.a(nameView, "findViewById(id)");
        this.nameTextView = (TextView) nameView;
        View thumbnailView = view.findViewById(R.id.imageView);
        g_2.a(thumbnailView, "findViewById(id)");
        this.imageView = (ImageView) thumbnailView;
    }
}
