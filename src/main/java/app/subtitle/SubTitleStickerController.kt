/*
 * Keeps one text sticker per numeric id on a panel and applies text, size, font, shadow and colour
 * edits to it. Only the text update creates a sticker: it inflates the view, adds it to the panel
 * and stores it in the shared map. Every other setter looks the id up and does nothing if no
 * sticker exists yet.
 */
package app.subtitle

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.sticker.StickerOperateListener
import mah.production.ve.plugin.menu.VideoEditMenuPlugin
import mah.production.ve.view.StickerPanelLayout
import mah.production.ve.view.sticker.StickerTextView
import mah.production.ve_gif.R
import ui.widget.text.style.applyColor
import video.edit.tabs.ParamSink

class SubTitleStickerController(
    val context: Context,
    val stickerPanel: StickerPanelLayout,
    val menuPlugin: VideoEditMenuPlugin
) : ParamSink {

    /**
     * Insertion-ordered map from id to live sticker view; the text update adds entries and the
     * sticker's remove action drops them.
     */
    val stickerViews: MutableMap<Int, StickerTextView> = LinkedHashMap()

    override fun updateValue(id: Int, content: String) {
        var mTextView = stickerViews[id]
        if (mTextView == null) {
            val stickerView = View.inflate(context, R.layout.sticker_text_view, null)
            mTextView = stickerView as StickerTextView
            stickerPanel.addView(mTextView)
            stickerViews[id] = mTextView
            // The listener captures this id, so after a removal a later text update for the same
            // id inflates a new sticker.
            mTextView.setOnStickerOperateListener(object : StickerOperateListener {
                override fun onTap() {}
                override fun onEdit() {
                    menuPlugin.subtitleTab?.tabView?.performClick()
                }

                override fun onRemove() {
                    stickerPanel.removeView(mTextView)
                    stickerViews.remove(id)
                }
            })
        }

        mTextView.setText(content)
    }

    /**
     * A radius of 0 with a transparent colour removes the shadow but keeps its offsets.
     */
    override fun setValue(id: Int) {
        val mTextView = stickerViews[id]
        mTextView?.setShadowLayer(0f, mTextView.shadowDx, mTextView.shadowDy, ContextCompat.getColor(context, android.R.color.transparent))
    }

    /**
     * colorInt is a colour resource id. A radius of 0 is raised to 2 so the chosen colour shows;
     * otherwise the current radius is kept.
     */
    override fun setValue(id: Int, colorInt: Int) {
        val mTextView = stickerViews[id]
        mTextView?.setShadowLayer(
            if (mTextView.shadowRadius == 0f) 2f else mTextView.shadowRadius,
            mTextView.shadowDx,
            mTextView.shadowDy,
            ContextCompat.getColor(context, colorInt)
        )
    }

    /**
     * The size is read as scaled pixels.
     */
    override fun setValue(id: Int, value: Float) {
        stickerViews[id]?.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
    }

    /**
     * A null path restores the default typeface. If the file can't be loaded, the error is printed
     * and the current font stays.
     */
    override fun setValue(id: Int, fontPath: String?) {
        try {
            val view = stickerViews[id] ?: return
            view.typeface = if (fontPath != null) Typeface.createFromFile(fontPath) else android.graphics.Typeface.DEFAULT
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Changes only the blur radius and keeps the offsets and colour.
     */
    override fun updateValue(id: Int, radius: Float) {
        val mTextView = stickerViews[id]
        mTextView?.setShadowLayer(radius, mTextView.shadowDx, mTextView.shadowDy, mTextView.shadowColor)
    }

    override fun updateValue(id: Int, colorInt: Int) {
        val mTextView = stickerViews[id]
        mTextView?.let {
            val color = ResourcesCompat.getColor(context.resources, colorInt, null)
            // the formatted hex value is not used
            String.format("#%06X", 0xFFFFFF and color)
            applyColor(mTextView, colorInt)
        }
    }

    data class SubTitleModel(val path: String, val x: Int, val y: Int, val imageWidth: Int, val imageHeight: Int)

}
