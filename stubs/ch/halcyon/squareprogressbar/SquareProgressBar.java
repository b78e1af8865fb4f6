// Stand-in for SquareProgressBar (ch.halcyon.squareprogressbar, not served): an image with a
// progress line drawn clockwise along its square outline from the top centre.
package ch.halcyon.squareprogressbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SquareProgressBar extends FrameLayout {
    private final ImageView imageView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double progress;

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imageView = new ImageView(context);
        addView(this.imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.GREEN);
        setWidth(10);
        setWillNotDraw(false);
    }

    /** The line width in dp. */
    public void setWidth(int width) {
        this.paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.imageView.setScaleType(scaleType);
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }

    public void setColorRGB(int color) {
        this.paint.setColor(color);
        invalidate();
    }

    public double getProgress() {
        return this.progress;
    }

    /** Percent, 0..100. */
    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float inset = this.paint.getStrokeWidth() / 2;
        float right = getWidth() - inset;
        float bottom = getHeight() - inset;
        Path outline = new Path();
        outline.moveTo(getWidth() / 2f, inset);
        outline.lineTo(right, inset);
        outline.lineTo(right, bottom);
        outline.lineTo(inset, bottom);
        outline.lineTo(inset, inset);
        outline.close();
        PathMeasure measure = new PathMeasure(outline, false);
        Path done = new Path();
        measure.getSegment(0, (float) (measure.getLength() * Math.max(0, Math.min(100, this.progress)) / 100), done, true);
        canvas.drawPath(done, this.paint);
    }
}
