// Stand-in for AndroidX SQLite's FrameworkSQLiteOpenHelperFactory under its shrunk name
// f.u.a.f.d_2: a(configuration) makes an open helper over the framework's
// SQLiteOpenHelper that hands create, upgrade and open to the configuration's callback.
package f.u.a.f;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class d_2 {

    public f.u.a.c a(f.u.a.c.b configuration) {
        final f.s.j_2 callback = configuration.callback;
        // onConfigure and onDowngrade are not passed on, so a lower version reaches
        // SQLiteOpenHelper's own downgrade, which throws, while AndroidX hands it to the callback.
        final SQLiteOpenHelper helper = new SQLiteOpenHelper(configuration.context, configuration.name, null,
                callback.version) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                callback.onCreate(new a(database));
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                callback.onUpgrade(new a(database), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase database) {
                callback.onOpen(new a(database));
            }
        };
        return new f.u.a.c() {
            @Override
            public void a(boolean enabled) {
                helper.setWriteAheadLoggingEnabled(enabled);
            }

            @Override
            public a getWritableDatabase() {
                return new a(helper.getWritableDatabase());
            }
        };
    }
}
