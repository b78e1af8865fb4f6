package app.sticker

/**
 * Told what the user does with a sticker: a tap, a request to edit it, or its removal.
 */
interface StickerOperateListener {
    fun onTap()
    fun onEdit()
    fun onRemove()
}
