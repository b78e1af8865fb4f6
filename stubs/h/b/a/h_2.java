// Stand-in for mobile-ffmpeg's Statistics under its shrunk name (h.b.a.h_2, not served):
// a = videoFrameNumber, e = time in ms.
package h.b.a;

/**
 * Keeps only the frame number and time out of the fields that mobile-ffmpeg's Statistics holds.
 */
public class h_2 {
    public final int a;
    public final int e;

    public h_2(int videoFrameNumber, int time) {
        this.a = videoFrameNumber;
        this.e = time;
    }
}
