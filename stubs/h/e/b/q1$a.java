// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.q1$a = its shrunk activity callbacks; like p1$a, they record nothing.
package h.e.b;

public class q1$a extends p1$a {
    public q1$a(q1 monitor) {
        super(null);
    }
}
