// Stand-in for AndroidX SQLite's SupportSQLiteDatabase under its shrunk name f.u.a.b (Rule A): the
// type the first commit passes around; f.u.a.f.a is the one over the framework database.
package f.u.a;

public interface b {
}
