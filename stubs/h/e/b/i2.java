// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.i2 = its shrunk init helper; it does nothing.
package h.e.b;

public final class i2 {
    private i2() {
    }

    public static void a() {
    }
}
