// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.q1 = its shrunk activity monitor (App never enables it).
package h.e.b;

public final class q1 {
    private static final q1 INSTANCE = new q1();

    public Object a_4;

    public static q1 a() {
        return INSTANCE;
    }
}
