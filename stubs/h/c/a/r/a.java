// Stand-in for Glide's shrunk BaseRequestOptions (h.c.a.r.a =
// com.bumptech.glide.request.BaseRequestOptions): Rule A, holds the served Glide 4.11 options.
package h.c.a.r;

import com.bumptech.glide.request.BaseRequestOptions;

public class a {
    public BaseRequestOptions<?> options;
    /** isScaleOnlyOrNoTransform, set where callers inline optionalFitCenter(). */
    public boolean B;

    public a(BaseRequestOptions<?> options) {
        this.options = options;
    }
}
