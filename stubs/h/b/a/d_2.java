// Stand-in for mobile-ffmpeg's LogMessage under its shrunk name (h.b.a.d_2, not served): a = text.
package h.b.a;

/**
 * Carries only the text, while mobile-ffmpeg's LogMessage also holds the execution id and log
 * level.
 */
public class d_2 {
    public final String a;

    public d_2(String text) {
        this.a = text;
    }
}
