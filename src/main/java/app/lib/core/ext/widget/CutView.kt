package app.lib.core.ext.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View

/**
 * Crop overlay over the video surface. The rectangle starts as the whole view; dragging inside it
 * moves it, dragging near a corner moves that corner. Each drag tells onCutChanged.
 */
class CutView(context: Context) : View(context) {

    interface OnCutChangedListener {
        fun onCutChanged()
    }

    var onCutChanged: OnCutChangedListener? = null

    var rectLeft = 0f
    var rectTop = 0f
    var rectRight = 0f
    var rectBottom = 0f

    /** The area the rectangle lies in: the whole view. */
    val rectWidth: Float get() = width.toFloat()
    val rectHeight: Float get() = height.toFloat()

    /** left, top, right, bottom */
    val cutArr: FloatArray get() = floatArrayOf(rectLeft, rectTop, rectRight, rectBottom)

    private val cornerSize = resources.displayMetrics.density * 24
    private val paint = Paint().apply { strokeWidth = resources.displayMetrics.density * 2 }
    private var lastX = 0f
    private var lastY = 0f
    /** the corner held (0..3, clockwise from top left), 4 for the whole rectangle, -1 for none */
    private var dragging = -1

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (rectRight == 0f && rectBottom == 0f) {
            rectRight = w.toFloat()
            rectBottom = h.toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        paint.color = 0x99000000.toInt()
        canvas.drawRect(0f, 0f, rectWidth, rectTop, paint)
        canvas.drawRect(0f, rectBottom, rectWidth, rectHeight, paint)
        canvas.drawRect(0f, rectTop, rectLeft, rectBottom, paint)
        canvas.drawRect(rectRight, rectTop, rectWidth, rectBottom, paint)
        paint.style = Paint.Style.STROKE
        paint.color = 0xffffffff.toInt()
        canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val corners = arrayOf(rectLeft to rectTop, rectRight to rectTop, rectRight to rectBottom, rectLeft to rectBottom)
                dragging = corners.indexOfFirst { Math.abs(it.first - x) < cornerSize && Math.abs(it.second - y) < cornerSize }
                if (dragging == -1 && x in rectLeft..rectRight && y in rectTop..rectBottom) dragging = 4
                if (dragging == -1) return false
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging == -1) return false
                val cx = x.coerceIn(0f, rectWidth)
                val cy = y.coerceIn(0f, rectHeight)
                when (dragging) {
                    0, 3 -> rectLeft = cx.coerceAtMost(rectRight - cornerSize)
                    1, 2 -> rectRight = cx.coerceAtLeast(rectLeft + cornerSize)
                }
                when (dragging) {
                    0, 1 -> rectTop = cy.coerceAtMost(rectBottom - cornerSize)
                    2, 3 -> rectBottom = cy.coerceAtLeast(rectTop + cornerSize)
                }
                if (dragging == 4) {
                    val dx = (x - lastX).coerceIn(-rectLeft, rectWidth - rectRight)
                    val dy = (y - lastY).coerceIn(-rectTop, rectHeight - rectBottom)
                    rectLeft += dx
                    rectRight += dx
                    rectTop += dy
                    rectBottom += dy
                }
                onCutChanged?.onCutChanged()
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = -1
        }
        lastX = x
        lastY = y
        return true
    }
}
