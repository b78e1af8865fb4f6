// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.a$b = one of its shrunk agent tasks; it does nothing.
package h.e.b;

public class a$b implements Runnable {
    public a$b(a agent, long first, Object second) {
    }

    @Override
    public void run() {
    }
}
