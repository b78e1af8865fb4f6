// Stand-in for AndroidX Room's RoomSQLiteQuery under its shrunk name f.s.k_2: a query
// text; a is acquire, b release (nothing is pooled here).
package f.s;

public final class k_2 {

    private final String sql;

    private k_2(String sql) {
        this.sql = sql;
    }

    /**
     * argumentCount is ignored, and nothing can be bound.
     */
    public static k_2 a(String sql, int argumentCount) {
        return new k_2(sql);
    }

    public void b() {
    }

    public String getSql() {
        return sql;
    }
}
