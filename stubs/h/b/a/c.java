// Stand-in for mobile-ffmpeg's LogCallback under its shrunk name (h.b.a.c, not served): a = apply.
package h.b.a;

public interface c {
    void a(d_2 message);
}
