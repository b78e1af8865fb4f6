// Stand-in for AndroidX Room's RoomTrackingLiveData under its shrunk name f.s.l_2: a
// real LiveData that runs its query on the database's query executor while it has observers, and
// runs it again whenever the invalidation tracker reports a change.
package f.s;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class l_2<T> extends LiveData<T> {

    private final i_2 database;
    private final Callable<T> computeFunction;
    private final AtomicBoolean invalid = new AtomicBoolean(true);
    private final AtomicBoolean computing = new AtomicBoolean(false);

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            boolean computed;
            do {
                computed = false;
                if (computing.compareAndSet(false, true)) {
                    try {
                        T value = null;
                        while (invalid.compareAndSet(true, false)) {
                            computed = true;
                            try {
                                value = computeFunction.call();
                            } catch (Exception e) {
                                throw new RuntimeException("Exception while computing database live data.", e);
                            }
                        }
                        if (computed) {
                            postValue(value);
                        }
                    } finally {
                        computing.set(false);
                    }
                }
            } while (computed && invalid.get());
        }
    };

    private final Runnable invalidation = new Runnable() {
        @Override
        public void run() {
            if (invalid.compareAndSet(false, true) && hasActiveObservers()) {
                database.b_3.execute(refresh);
            }
        }
    };

    /**
     * The container, inTransaction and tableNames are ignored, so the query always runs on b_3 and
     * wakes on any change; Room uses the transaction executor when inTransaction is set and
     * watches only the named tables.
     */
    public l_2(i_2 database, f_2 container, boolean inTransaction, Callable<T> computeFunction,
            String[] tableNames) {
        this.database = database;
        this.computeFunction = computeFunction;
        database.e.addObserver(invalidation);
    }

    @Override
    protected void onActive() {
        database.b_3.execute(refresh);
    }
}
