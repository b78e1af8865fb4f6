// Stand-in for AndroidX Room's DatabaseConfiguration under its shrunk name f.s.a: holds
// the builder's choices under the shrunk field names the app reads.
package f.s;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class a {

    // sqliteOpenHelperFactory
    public final f.u.a.f.d_2 a;
    public final Context b;
    public final String c;
    // callbacks
    public final List e;
    // allowMainThreadQueries
    public final boolean f;
    // journalMode
    public final i_2.b g;
    // queryExecutor
    public final Executor h;
    // transactionExecutor
    public final Executor i;
    // multiInstanceInvalidation
    public final boolean j;

    /**
     * The migration container, the migration and downgrade flags, the excluded versions and both
     * copy sources are dropped here; Room's configuration keeps them all.
     */
    public a(Context context, String name, f.u.a.f.d_2 sqliteOpenHelperFactory, i_2.c migrationContainer,
            List callbacks, boolean allowMainThreadQueries, i_2.b journalMode, Executor queryExecutor,
            Executor transactionExecutor, boolean multiInstanceInvalidation, boolean requireMigration,
            boolean allowDestructiveMigrationOnDowngrade, Set<Integer> migrationNotRequiredFrom,
            String copyFromAssetPath, File copyFromFile) {
        this.a = sqliteOpenHelperFactory;
        this.b = context;
        this.c = name;
        this.e = callbacks;
        this.f = allowMainThreadQueries;
        this.g = journalMode;
        this.h = queryExecutor;
        this.i = transactionExecutor;
        this.j = multiInstanceInvalidation;
    }
}
