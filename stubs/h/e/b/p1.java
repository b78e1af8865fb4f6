// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.p1 = its shrunk cold-start monitor (App never enables it).
package h.e.b;

import java.util.HashMap;

public final class p1 {
    private static final p1 INSTANCE = new p1();
    /** process start time */
    public static long h_3 = System.currentTimeMillis();

    public long a_4;
    public long b_3;
    public HashMap<String, Long> c;
    public Object d;
    public h.e.a.c e_4;

    public static p1 b() {
        return INSTANCE;
    }
}
