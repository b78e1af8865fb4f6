/*
 * A TextView that the user drags and taps as a sticker, forwarding gestures to a
 * StickerOperateListener. All touches go through one GestureDetector fed with screen coordinates.
 * Dragging changes the view's translation, so its x and y follow the finger.
 */
package mah.production.ve.view.sticker

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView
import app.sticker.StickerOperateListener

/**
 * A text sticker: dragging moves it over its panel, a tap reports onTap, a double tap onEdit and a
 * long press onRemove.
 */
class StickerTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    private var operateListener: StickerOperateListener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true here makes onTouchEvent claim ACTION_DOWN, which keeps the following move
        // and up events coming to this view.
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            operateListener?.onTap()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            operateListener?.onEdit()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            operateListener?.onRemove()
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // distanceX and distanceY are the previous point minus the current one, so subtracting
            // moves the sticker with the finger. A finger moving 10 px right gives distanceX -10,
            // which adds 10.
            translationX -= distanceX
            translationY -= distanceY
            return true
        }
    })

    fun setOnStickerOperateListener(listener: StickerOperateListener) {
        operateListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Screen coordinates, since the view itself moves while it is dragged.
        val screenEvent = MotionEvent.obtain(event)
        screenEvent.setLocation(event.rawX, event.rawY)
        val handled = detector.onTouchEvent(screenEvent)
        // The copy comes from MotionEvent's pool and is returned there once the detector has used
        // it.
        screenEvent.recycle()
        return handled
    }
}
