// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker under its shrunk name k.n.c.f_2
// (Rule A): the marker type of synthetic constructors; callers only ever pass null.
package k.n.c;

public final class f_2 {

    private f_2() {
    }
}
