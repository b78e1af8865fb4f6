package app.video

import android.graphics.Bitmap

class VideoInfo(val width: Int, val height: Int, val duration: Long, var bitmap: List<Bitmap>, var videoPath: String, var rotation: Int? = null, var type: Int? = 0, var bitrate: Long? = null, var averageFrameRate: String? = null, var realFrameRate: String? = null) {
    /**
     * Equality uses only width, height, duration and bitmap; path, rotation, type, bitrate and
     * frame rates are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as VideoInfo
        if (width != other.width) return false
        if (height != other.height) return false
        if (duration != other.duration) return false
        if (bitmap != other.bitmap) return false
        return true
    }

    /**
     * Hashing bitmap alone still matches equals. Don't replace bitmap while the object is a hash
     * key.
     */
    override fun hashCode(): Int {
        return bitmap.hashCode()
    }

    override fun toString(): String {
        return "VideoInfo(width=$width, height=$height, duration=$duration, bitmap=$bitmap, videoPath=$videoPath, rotation=$rotation, type=$type, bitrate=$bitrate, averageFrameRate=$averageFrameRate, realFrameRate=$realFrameRate)"
    }
}
