// Stand-in for AndroidX Room's SharedSQLiteStatement under its shrunk name f.s.o: c is
// the statement's SQL, a() compiles it on the database, a(statement) releases it.
package f.s;

public abstract class o {

    private final i_2 database;

    public o(i_2 database) {
        this.database = database;
    }

    public abstract String c();

    /**
     * Compiles a new statement on every call, where Room reuses one cached statement.
     */
    public f.u.a.f.f_2 a() {
        return database.compileStatement(c());
    }

    public void a(f.u.a.f.f_2 statement) {
        statement.e.close();
    }
}
