package app.video;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * FFmpeg argument templates for VideoCommonEditActivity, which swaps ###input_path### and
 * ###output_path### for the real paths.
 */
public enum FfmpegCommands {
    NONE;

    /** Removes the sound: the video stream is copied, the audio dropped. */
    public static final ArrayList<String> commandArgs = new ArrayList<>(Arrays.asList(
            "ffmpeg", "-i", "###input_path###", "-c:v", "copy", "-an", "###output_path###"));
}
