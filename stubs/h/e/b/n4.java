// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.n4 = its shrunk observer registry.
package h.e.b;

public final class n4 {
    private static final n4 INSTANCE = new n4();

    public final Object a = new Object(), b = new Object(), c = new Object(), d = new Object(),
            e = new Object(), f = new Object(), g = new Object(), h = new Object(), i = new Object(),
            j = new Object(), k = new Object(), l = new Object(), m = new Object(), n = new Object(),
            o = new Object();

    public static n4 a() {
        return INSTANCE;
    }
}
