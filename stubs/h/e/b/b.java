// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.b = its shrunk add-origin task; it does nothing.
package h.e.b;

import java.util.Map;

public class b implements Runnable {
    public b(a agent, String name, String version, Map<String, String> params) {
    }

    @Override
    public void run() {
    }
}
