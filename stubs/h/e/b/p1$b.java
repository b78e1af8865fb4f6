// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.p1$b = the cold-start monitor's reporting listener.
package h.e.b;

public class p1$b implements h.e.a.c {
    public p1$b(p1 monitor) {
    }
}
