// Stand-in for kotlin.Unit under its shrunk name k.i_2 (Rule A): the single value a that the
// first commit's lambdas return. kotlin.Unit is a final object, so this is its own type.
package k;

public final class i_2 {

    public static final i_2 a = new i_2();

    private i_2() {
    }
}
