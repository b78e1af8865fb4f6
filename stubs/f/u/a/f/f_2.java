// Stand-in for AndroidX SQLite's FrameworkSQLiteStatement under its shrunk name f.u.a.f.f_2:
// d and e are the framework statement (as program and as statement); a() is
// executeUpdateDelete.
package f.u.a.f;

import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

public final class f_2 {

    public final SQLiteProgram d;
    public final SQLiteStatement e;

    public f_2(SQLiteStatement statement) {
        this.d = statement;
        this.e = statement;
    }

    public int a() {
        return e.executeUpdateDelete();
    }
}
