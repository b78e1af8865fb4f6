/*
 * Hosts the sticker views over the player. Its only change to FrameLayout is the default params,
 * wrap content and centred, that addView uses for a child that has none; the subtitle export reads
 * each sticker's x and y relative to this panel.
 */
package mah.production.ve.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The layer over the video that holds the stickers; a sticker added without layout params starts
 * in the centre.
 */
class StickerPanelLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
}
