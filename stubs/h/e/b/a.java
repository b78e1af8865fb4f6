// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.b.a = its shrunk agent implementation: the instance, the "initialized" flag, the module
// list, and b(task), which runs the task (each task does nothing).
package h.e.b;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class a {
    public static final AtomicBoolean m = new AtomicBoolean(false);
    private static final a INSTANCE = new a();

    public List<h.e.a.e_2> l;

    public static a a() {
        return INSTANCE;
    }

    public void b(Runnable task) {
        task.run();
    }
}
