// Helper of the stand-ins for mobile-ffmpeg (com.arthenica.mobileffmpeg.Config) and RxFFmpeg
// (io.microshow.rxffmpeg), neither served: both run Debian's ffmpeg program through it.
package com.arthenica.mobileffmpeg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FFmpegProgram {
    private static final Pattern TIME = Pattern.compile("(\\d+):(\\d{2}):(\\d{2})\\.(\\d{2})");

    private FFmpegProgram() {
    }

    /**
     * Starts ffmpeg on the arguments (a leading "ffmpeg" is the program name), without standard
     * input, its error output merged into its output.
     */
    public static Process start(String[] arguments) throws IOException {
        List<String> args = Arrays.asList(arguments);
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-nostdin");
        command.addAll(!args.isEmpty() && "ffmpeg".equals(args.get(0)) ? args.subList(1, args.size()) : args);
        return new ProcessBuilder(command).redirectErrorStream(true).start();
    }

    /** The time after key in an output line ("Duration: 00:00:02.00", "time=00:00:01.50") in ms, or -1. */
    public static long millis(String line, String key) {
        int at = line.indexOf(key);
        if (at < 0) {
            return -1;
        }
        Matcher m = TIME.matcher(line);
        if (!m.find(at + key.length()) || m.start() != at + key.length()) {
            return -1;
        }
        return ((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 1000
                + Long.parseLong(m.group(4)) * 10;
    }
}
