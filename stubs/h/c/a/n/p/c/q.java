// Stand-in for Glide's shrunk FitCenter (h.c.a.n.p.c.q =
// com.bumptech.glide.load.resource.bitmap.FitCenter): Rule A, the served Glide 4.11 transformation.
package h.c.a.n.p.c;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

public class q extends FitCenter {
}
