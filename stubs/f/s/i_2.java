// Stand-in for AndroidX Room's RoomDatabase under its shrunk name f.s.i_2: the served
// Room keeps the internals that the app fills in itself (ProDatabase.buildDatabase), so
// this is a few lines over android.database.sqlite. Transactions run on the open helper's
// database; ending the outermost one tells the invalidation tracker that tables changed.
package f.s;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class i_2 {

    // mDatabase
    public volatile f.u.a.b a_4;
    // mQueryExecutor
    public Executor b_3;
    // mTransactionExecutor
    public p c;
    // mOpenHelper
    public f.u.a.c d_4;
    // mInvalidationTracker
    public final g_2 e;
    // mAllowMainThreadQueries
    public boolean f_3;
    // mWriteAheadLoggingEnabled
    public boolean g;
    // mCallbacks
    public List h_3;

    public i_2() {
        e = createInvalidationTracker();
    }

    protected abstract g_2 createInvalidationTracker();

    // beginTransaction
    public void c() {
        // Makes no main-thread check; Room's beginTransaction asserts it is off the main thread
        // unless queries there are allowed, which f_3 holds but nothing reads.
        d_4.getWritableDatabase().d.beginTransaction();
    }

    // endTransaction
    public void d() {
        SQLiteDatabase database = d_4.getWritableDatabase().d;
        database.endTransaction();
        if (!database.inTransaction()) {
            // Observers run at once on the calling thread, where Room refreshes asynchronously.
            e.notifyChanged();
        }
    }

    // setTransactionSuccessful
    public void g() {
        d_4.getWritableDatabase().d.setTransactionSuccessful();
    }

    public f.u.a.f.f_2 compileStatement(String sql) {
        return new f.u.a.f.f_2(d_4.getWritableDatabase().d.compileStatement(sql));
    }

    public Cursor query(k_2 query, CancellationSignal signal) {
        // Passes no bind arguments, as k_2 keeps only the SQL; Room binds the query's arguments.
        return d_4.getWritableDatabase().d.rawQuery(query.getSql(), null, signal);
    }

    // JournalMode
    public enum b {
        AUTOMATIC, TRUNCATE, WRITE_AHEAD_LOGGING
    }

    // MigrationContainer: this database has no migrations.
    public static class c {
    }
}
