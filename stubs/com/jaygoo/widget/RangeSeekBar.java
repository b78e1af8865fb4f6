// Stand-in for jaygoo RangeSeekBar (com.jaygoo.widget.RangeSeekBar, not served): a single-thumb
// slider view with the members the app calls, real and shrunk (S/T = left/right thumbs, O/P/N =
// progress rects, V/W = progress bitmaps, a(Canvas, Paint) = drawing of the bar). Dragging the thumb or setProgress tells the listener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private float minInterval;

    SeekBar S;
    SeekBar T;
    RectF O = new RectF();
    Rect P = new Rect();
    RectF N = new RectF();
    Bitmap V;
    Bitmap W;

    private float min = 0f;
    private float max = 100f;
    /**
     * Fixed at 1 with no setter, where the library reads the mode from its XML attributes.
     */
    private int seekBarMode = 1;
    private final int thumbSize;
    private final int progressHeight;
    private final int indicatorHeight;
    private String indicatorText;
    private DecimalFormat indicatorFormat;
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.thumbSize = dp(26);
        this.progressHeight = dp(2);
        this.indicatorHeight = dp(22);
        this.S = new SeekBar(0f, this.thumbSize);
        this.T = new SeekBar(1f, this.thumbSize);
        this.textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        this.textPaint.setColor(0xFF333333);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The values are kept without the library's checks, which throw when max is not above min;
     * here min equal to max makes setProgress divide by zero.
     */
    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        invalidate();
    }

    public void setProgress(float value) {
        float percent = (value - this.min) / (this.max - this.min);
        this.S.x = Math.max(0f, Math.min(1f, percent));
        invalidate();
        changed(false);
    }

    private void changed(boolean isFromUser) {
        if (this.listener != null) {
            this.listener.onRangeChanged(this, value(this.S), value(this.T), isFromUser);
        }
    }

    private float value(SeekBar seekBar) {
        return this.min + (this.max - this.min) * seekBar.x;
    }

    public void setIndicatorText(String text) {
        this.indicatorText = text;
        invalidate();
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        this.indicatorFormat = new DecimalFormat(pattern);
        invalidate();
    }

    /**
     * minInterval is only stored and returned; with one moving thumb nothing enforces it.
     */
    public float getMinInterval() {
        return this.minInterval;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public int getSeekBarMode() {
        return this.seekBarMode;
    }

    public int getProgressTop() {
        return getPaddingTop() + this.indicatorHeight + this.thumbSize / 2 - this.progressHeight / 2;
    }

    public int getProgressBottom() {
        return getProgressTop() + this.progressHeight;
    }

    public int getProgressWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - this.thumbSize;
    }

    /**
     * These colours are fixed, where the library reads them from XML attributes.
     */
    public int getProgressColor() {
        return 0xFF4BA3F7;
    }

    public int getProgressDefaultColor() {
        return 0xFFD7D7D7;
    }

    public float getProgressRadius() {
        return this.progressHeight / 2f;
    }

    /** onDrawProgressBar: the track in N, the part up to the thumb in O. */
    public void a(Canvas canvas, Paint paint) {
        paint.setColor(getProgressDefaultColor());
        canvas.drawRoundRect(this.N, getProgressRadius(), getProgressRadius(), paint);
        float left = this.S.t + this.S.g() / 2f;
        this.O.set(left, getProgressTop(), left + getProgressWidth() * this.S.x, getProgressBottom());
        paint.setColor(getProgressColor());
        canvas.drawRoundRect(this.O, getProgressRadius(), getProgressRadius(), paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + this.indicatorHeight + this.thumbSize + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.S.t = this.T.t = getPaddingLeft();
        float left = getPaddingLeft() + this.thumbSize / 2f;
        this.N.set(left, getProgressTop(), left + getProgressWidth(), getProgressBottom());
        a(canvas, this.paint);
        float cx = left + getProgressWidth() * this.S.x;
        this.paint.setColor(getProgressColor());
        canvas.drawCircle(cx, (getProgressTop() + getProgressBottom()) / 2f, this.thumbSize / 2f, this.paint);
        String text = this.indicatorText != null ? this.indicatorText
                : this.indicatorFormat != null ? this.indicatorFormat.format(value(this.S)) : String.valueOf(value(this.S));
        canvas.drawText(text, cx, getPaddingTop() + this.indicatorHeight - this.textPaint.descent(), this.textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (this.listener != null) {
                    // Always reports the left thumb, since only S moves.
                    this.listener.onStartTrackingTouch(this, true);
                }
                drag(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                drag(event.getX());
                // fall through: the drag ends
            case MotionEvent.ACTION_CANCEL:
                if (this.listener != null) {
                    this.listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void drag(float touchX) {
        float percent = (touchX - getPaddingLeft() - this.thumbSize / 2f) / getProgressWidth();
        this.S.x = Math.max(0f, Math.min(1f, percent));
        invalidate();
        changed(true);
    }
}
