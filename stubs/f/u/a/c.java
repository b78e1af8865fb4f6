// Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper under its shrunk name f.u.a.c:
// a is setWriteAheadLoggingEnabled; b is its Configuration.
package f.u.a;

import android.content.Context;

public interface c {

    void a(boolean enabled);

    /**
     * Returns the framework-backed class, where AndroidX returns the database interface.
     */
    f.u.a.f.a getWritableDatabase();

    // Configuration
    final class b {

        public final Context context;
        public final String name;
        public final f.s.j_2 callback;

        public b(Context context, String name, f.s.j_2 callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }
}
