package app.subtitle

/**
 * The subtitles placed on the current video, shared between the edit screens; emptied when the
 * screen closes.
 */
object UnimplementedSubtitles {
    val items: MutableList<SubTitleStickerController.SubTitleModel> = ArrayList()
}
