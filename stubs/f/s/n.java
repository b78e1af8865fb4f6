// Stand-in for AndroidX Room's SQLiteCopyOpenHelper under its shrunk name f.s.n: the
// helper for prepackaged databases, which this app doesn't use; f_3 is its configuration.
package f.s;

public abstract class n implements f.u.a.c {

    public f.s.a f_3;
}
