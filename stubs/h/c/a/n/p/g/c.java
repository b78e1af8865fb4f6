// Stand-in for Glide's shrunk GifDrawable (h.c.a.n.p.g.c =
// com.bumptech.glide.load.resource.gif.GifDrawable): Rule A, a drawable over the served Glide 4.11
// GifDrawable; b() = getFirstFrame().
package h.c.a.n.p.g;

import android.graphics.Bitmap;
import android.graphics.drawable.DrawableWrapper;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class c extends DrawableWrapper {
    public c(GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    public Bitmap b() {
        return ((GifDrawable) getDrawable()).getFirstFrame();
    }
}
