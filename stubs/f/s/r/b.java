// Stand-in for AndroidX Room's DBUtil under its shrunk name f.s.r.b: a runs the query on
// the database.
package f.s.r;

import android.database.Cursor;
import android.os.CancellationSignal;

public final class b {

    /**
     * maybeCopy is ignored here, while Room may copy a windowed cursor into memory when asked.
     */
    public static Cursor a(f.s.i_2 database, f.s.k_2 query, boolean maybeCopy, CancellationSignal signal) {
        return database.query(query, signal);
    }
}
