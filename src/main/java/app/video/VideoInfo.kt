package app.video

import android.graphics.Bitmap

class VideoInfo(@JvmField val width: Int, @JvmField val height: Int, @JvmField val duration: Long, @JvmField var frames: List<Bitmap>, @JvmField var videoPath: String, @JvmField var rotation: Int? = null, @JvmField var type: Int? = 0, @JvmField var bitrate: Long? = null, @JvmField var averageFrameRate: String? = null, @JvmField var realFrameRate: String? = null) {
    /**
     * Equality uses only width, height, duration and frames; path, rotation, type, bitrate and
     * frame rates are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as VideoInfo
        if (width != other.width) return false
        if (height != other.height) return false
        if (duration != other.duration) return false
        if (frames != other.frames) return false
        return true
    }

    /**
     * Hashing frames alone still matches equals. Don't replace frames while the object is a hash
     * key.
     */
    override fun hashCode(): Int {
        return frames.hashCode()
    }

    override fun toString(): String {
        return "VideoInfo(width=$width, height=$height, duration=$duration, frames=$frames, videoPath=$videoPath, rotation=$rotation, type=$type, bitrate=$bitrate, averageFrameRate=$averageFrameRate, realFrameRate=$realFrameRate)"
    }
}
