// Stand-in for ExoPlayer 2's util.Log (not served), which the app uses as its logger: a log level
// in front of android.util.Log.
package com.google.android.exoplayer2.util;

public final class Log {
    public static final int LOG_LEVEL_ALL = 0;
    public static final int LOG_LEVEL_INFO = 1;
    public static final int LOG_LEVEL_ERROR = 3;

    /**
     * With no setter, the level stays ALL and every call logs; ExoPlayer's Log has setLogLevel.
     */
    private static int logLevel = LOG_LEVEL_ALL;

    private Log() {
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void d(String tag, String message) {
        if (logLevel == LOG_LEVEL_ALL) {
            android.util.Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (logLevel <= LOG_LEVEL_INFO) {
            android.util.Log.i(tag, message);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (logLevel <= LOG_LEVEL_ERROR) {
            android.util.Log.e(tag, message, throwable);
        }
    }
}
