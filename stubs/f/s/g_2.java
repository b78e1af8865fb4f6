// Stand-in for AndroidX Room's InvalidationTracker under its shrunk name f.s.g_2: knows
// the tables by name (a_4) and tells its observers when a write transaction has ended.
package f.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

public class g_2 {

    // mInvalidationLiveDataContainer
    public final f_2 i;
    // mTableIdLookup
    public final HashMap<String, Integer> a_4 = new HashMap<>();
    // mDatabase
    public final i_2 d;

    // Held weakly, as Room does: each live data keeps its own observer.
    private final Set<Runnable> observers = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Runnable, Boolean>()));

    public g_2(i_2 database, String... tableNames) {
        this.d = database;
        this.i = new f_2(database);
        for (int id = 0; id < tableNames.length; id++) {
            a_4.put(tableNames[id].toLowerCase(Locale.US), id);
        }
    }

    // resolveViews: there are no views, so the names stay as given.
    public String[] b(String[] names) {
        return names;
    }

    void addObserver(Runnable observer) {
        observers.add(observer);
    }

    /**
     * Every observer runs after any ended outermost transaction, whatever tables it touched and
     * whether it committed; Room's tracker tells observers only of tables whose rows changed.
     */
    void notifyChanged() {
        ArrayList<Runnable> current;
        synchronized (observers) {
            current = new ArrayList<>(observers);
        }
        for (Runnable observer : current) {
            observer.run();
        }
    }
}
