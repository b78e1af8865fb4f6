// Stand-in for mobile-ffmpeg's StatisticsCallback under its shrunk name (h.b.a.i_2, not served):
// a = apply.
package h.b.a;

public interface i_2 {
    void a(h_2 statistics);
}
