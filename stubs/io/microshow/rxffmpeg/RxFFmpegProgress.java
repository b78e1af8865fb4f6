// Stand-in for RxFFmpeg's RxFFmpegProgress (io.microshow.rxffmpeg, not served): one progress
// report of a running command.
package io.microshow.rxffmpeg;

/**
 * Has no run state, while RxFFmpeg's progress items also mark a finished or cancelled run.
 */
public class RxFFmpegProgress {
    /** percent of the input's duration done, 0..100 */
    public final int progress;
    /** output time reached, in microseconds */
    public final long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
