// Stand-in for AndroidX SQLite's FrameworkSQLiteDatabase under its shrunk name f.u.a.f.a:
// d is the framework database; a(sql) runs a query.
package f.u.a.f;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps only raw queries, while AndroidX's class also covers execSQL, transactions and compiled
 * statements.
 */
public class a implements f.u.a.b {

    public final SQLiteDatabase d;

    public a(SQLiteDatabase database) {
        this.d = database;
    }

    public Cursor a(String sql) {
        return d.rawQuery(sql, null);
    }
}
