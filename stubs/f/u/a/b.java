// Stand-in for AndroidX SQLite's SupportSQLiteDatabase under its shrunk name f.u.a.b: the
// type the app passes around; f.u.a.f.a is the one over the framework database.
package f.u.a;

/**
 * Declares no methods, unlike the AndroidX interface, which has query, execSQL and the transaction
 * calls.
 */
public interface b {
}
