// Stand-in for AndroidX Room's RoomOpenHelper under its shrunk name f.s.j_2: the open
// helper's callback. A new database gets its tables from the delegate's a (createAllTables); every
// open checks the tables through its b (onValidateSchema) and fails with the message b builds.
package f.s;

public class j_2 {

    public final int version;
    private final a delegate;

    /**
     * Both hashes are ignored: unlike Room, no identity table is written or checked, so only the
     * delegate's b validates a database.
     */
    public j_2(f.s.a configuration, a delegate, String identityHash, String legacyHash) {
        this.delegate = delegate;
        this.version = delegate.version;
    }

    public void onCreate(f.u.a.b database) {
        delegate.a(database);
    }

    public void onOpen(f.u.a.b database) {
        b result = delegate.b(database);
        if (!result.isValid) {
            throw new IllegalStateException(result.expectedFoundMsg);
        }
    }

    // There are no migrations.
    public void onUpgrade(f.u.a.b database, int oldVersion, int newVersion) {
        // Always throws, even where Room would fall back to recreating the tables.
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                + " was required but not found.");
    }

    // Delegate: a is createAllTables, b onValidateSchema.
    public abstract static class a {

        public final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void a(f.u.a.b database);

        public abstract b b(f.u.a.b database);
    }

    // ValidationResult
    public static class b {

        public final boolean isValid;
        public final String expectedFoundMsg;

        public b(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
