// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.t6 = its shrunk provider registry.
package h.e.b;

public final class t6 {
    private static final t6 INSTANCE = new t6();

    public final c0 a = new c0(), b = new c0(), c = new c0(), d = new c0(), e = new c0(),
            f = new c0(), g = new c0(), h = new c0(), i = new c0(), j = new c0(), k = new c0(),
            l = new c0(), n = new c0(), o = new c0(), p = new c0();

    public static t6 a() {
        return INSTANCE;
    }
}
