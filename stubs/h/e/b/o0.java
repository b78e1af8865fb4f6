// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.o0 = its shrunk API-key holder.
package h.e.b;

public final class o0 {
    private static final o0 INSTANCE = new o0();

    public String b;

    public static o0 c() {
        return INSTANCE;
    }

    public String b() {
        return this.b;
    }
}
