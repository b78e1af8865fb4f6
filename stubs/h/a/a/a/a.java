// Stand-in for the shrunk static host h.a.a.a.a: R8's string-concatenation outlines (see
// shared/gaps/libraries.md B.3).
package h.a.a.a;

public final class a {

    public static String a(String first, String second) {
        return first + second;
    }

    // The one operand the first commit kept of its concatenation.
    public static String a(String text) {
        return text;
    }

    public static StringBuilder a(String first, int second, String third, int fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
}
