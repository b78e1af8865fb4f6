// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.a$d = one of its shrunk agent tasks; it does nothing.
package h.e.b;

public class a$d implements Runnable {
    public a$d(a agent, boolean first, boolean second) {
    }

    @Override
    public void run() {
    }
}
