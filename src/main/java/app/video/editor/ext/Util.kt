package app.video.editor.ext

import java.util.Locale

object Util {

    /**
     * Milliseconds as "MM:SS", with hours "HH:MM:SS", with millis a ".mmm" tail: a time text that
     * FFmpeg's -ss and -t accept.
     */
    @JvmStatic
    fun formatTime(ms: Long, withHours: Boolean, withMillis: Boolean): String {
        val seconds = ms / 1000
        val text = if (withHours) {
            String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        } else {
            String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        }
        return if (withMillis) String.format(Locale.US, "%s.%03d", text, ms % 1000) else text
    }
}
