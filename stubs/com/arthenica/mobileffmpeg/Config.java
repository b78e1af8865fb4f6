// Stand-in for mobile-ffmpeg's Config (com.arthenica.mobileffmpeg, not served): runs Debian's
// ffmpeg program on the arguments, hands each output line to the log callback a and each
// statistics line to the statistics callback c (shrunk fields) while it runs, and returns the
// program's exit code.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import h.b.a.d_2;
import h.b.a.h_2;

public class Config {
    public static final String TAG = "mobile-ffmpeg";
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    private static final Pattern FRAME = Pattern.compile("frame=\\s*(\\d+)");

    /** logCallbackFunction */
    public static h.b.a.c a;
    /** statisticsCallbackFunction */
    public static h.b.a.i_2 c;

    private static String lastCommandOutput = "";

    /**
     * This starts a separate ffmpeg process through FFmpegProgram, whereas mobile-ffmpeg's
     * nativeFFmpegExecute runs its bundled native library inside the app's own process.
     */
    public static int nativeFFmpegExecute(String[] arguments) {
        StringBuilder output = new StringBuilder();
        try {
            Process process = FFmpegProgram.start(arguments);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    h.b.a.c logCallback = a;
                    if (logCallback != null) {
                        logCallback.a(new d_2(line));
                    } else {
                        Log.d(TAG, line);
                    }
                    h.b.a.i_2 statisticsCallback = c;
                    Matcher frame = FRAME.matcher(line);
                    long time = FFmpegProgram.millis(line, "time=");
                    if (statisticsCallback != null && frame.find() && time >= 0) {
                        statisticsCallback.a(new h_2(Integer.parseInt(frame.group(1)), (int) time));
                    }
                }
            }
            return process.waitFor();
        } catch (IOException e) {
            output.append(e.getMessage()).append('\n');
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return RETURN_CODE_CANCEL;
        } finally {
            lastCommandOutput = output.toString();
        }
    }

    public static void printLastCommandOutput(int logPriority) {
        Log.println(logPriority, TAG, lastCommandOutput);
    }
}
