// Stand-in for Glide's shrunk DownsampleStrategy (h.c.a.n.p.c.l_2 =
// com.bumptech.glide.load.resource.bitmap.DownsampleStrategy): Rule A, its FIT_CENTER constant.
package h.c.a.n.p.c;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class l_2 {
    public static final DownsampleStrategy a = DownsampleStrategy.FIT_CENTER;

    private l_2() {
    }
}
