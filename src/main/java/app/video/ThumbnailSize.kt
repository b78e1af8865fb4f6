package app.video

/**
 * Thumbnail sizes VideoInfoTask renders; a frame is scaled down so its longer side is at most
 * maxSide pixels.
 */
enum class ThumbnailSize(val maxSide: Int) {
    SMALL(240), BIG(480)
}
