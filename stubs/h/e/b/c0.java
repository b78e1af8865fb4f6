// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.c0 = its shrunk reporting provider; the other providers of t6 take the same shape.
// Subscribing records nothing.
package h.e.b;

import java.util.ArrayList;
import java.util.List;

public class c0 {
    public boolean n;
    public final List<h.e.a.c> r = new ArrayList<>();

    public void a(Object observer) {
    }
}
