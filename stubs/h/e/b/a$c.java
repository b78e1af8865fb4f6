// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.a$c = one of its shrunk agent tasks; it does nothing.
package h.e.b;

public class a$c implements Runnable {
    public a$c(a agent, android.content.Context first, java.util.List<h.e.a.e_2> second) {
    }

    @Override
    public void run() {
    }
}
