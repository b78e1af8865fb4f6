// Stand-in for Glide's shrunk RequestBuilder (h.c.a.i_2 = com.bumptech.glide.RequestBuilder):
// Rule A, thin forwards to the served Glide 4.11 RequestBuilder it holds. Callers set the model
// through the fields I / L (an inlined load()).
package h.c.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

@SuppressWarnings({"rawtypes", "unchecked"})
public class i_2 extends h.c.a.r.a {
    /** model */
    public Object I;
    /** isModelSet */
    public boolean L;

    public i_2(RequestBuilder builder) {
        super(builder);
    }

    private RequestBuilder builder() {
        RequestBuilder builder = (RequestBuilder) this.options;
        return this.L ? builder.load(this.I) : builder;
    }

    /** apply(BaseRequestOptions). */
    public i_2 a(h.c.a.r.a requestOptions) {
        this.options = ((RequestBuilder) this.options).apply(requestOptions.options);
        return this;
    }

    /** optionalTransform(DownsampleStrategy, Transformation). */
    public h.c.a.r.a b(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        this.options = ((RequestBuilder) this.options).downsample(strategy).optionalTransform(transformation);
        return this;
    }

    /** into(Target). */
    public h.c.a.r.h.c a(h.c.a.r.h.c target) {
        return (h.c.a.r.h.c) builder().into(target);
    }

    /** into(ImageView). */
    public h.c.a.r.h.i_2 a(ImageView view) {
        return new h.c.a.r.h.i_2(builder().into(view));
    }
}
