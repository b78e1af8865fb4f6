package mah.production.ve.framework.widget.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.timeline.thumbnail.FrameScaler;
import app.timeline.thumbnail.ThumbnailTask;
import app.timeline.thumbnail.TimelineListener;

/**
 * A strip of video thumbnails with two handles. The left handle marks the start of the selection
 * and reports it as onProgress, the right one marks the end and reports it as onZoom, both as
 * fractions of the video; onTime reports the selected length in ms. Grabbing a handle reports
 * onPlayingChanged(true), letting it go onPlayingChanged(false).
 */
public class AXVideoTimelineView extends View {

    public MediaMetadataRetriever retriever;
    public FrameScaler scaler = new FrameScaler();
    public List<Bitmap> frames = new ArrayList<>();

    private TimelineListener listener;
    private ThumbnailTask task;
    private long duration;
    private float minProgressDiff;
    private float progressLeft = 0f;
    private float progressRight = 1f;
    /** 0 none, 1 the left handle, 2 the right handle */
    private int dragging;
    private final float handleWidth = getResources().getDisplayMetrics().density * 12;
    private final Paint paint = new Paint();

    public static class ThumbnailCallback implements ThumbnailTask.ThumbnailListener {
        public AXVideoTimelineView timeline;

        public ThumbnailCallback(AXVideoTimelineView timeline) {
            this.timeline = timeline;
        }
    }

    public AXVideoTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(TimelineListener listener) {
        this.listener = listener;
    }

    public void setMinProgressDiff(float minProgressDiff) {
        this.minProgressDiff = minProgressDiff;
    }

    public void setVideoPath(String path) {
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        progressLeft = 0f;
        progressRight = 1f;
        if (getWidth() > 0) startFrames();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (retriever != null) startFrames();
    }

    /** Square frames, as many as fill the strip; each frame covers an equal part of the video. */
    private void startFrames() {
        if (task != null) task.cancel(true);
        frames.clear();
        int size = getHeight();
        scaler.targetWidth = size;
        scaler.targetHeight = size;
        scaler.frameCount = (int) Math.ceil((getWidth() - 2 * handleWidth) / size);
        // ThumbnailTask multiplies this by 1000 to get microseconds, so it holds milliseconds.
        scaler.intervalSeconds = duration / Math.max(scaler.frameCount, 1);
        loadFrame(0);
    }

    public void loadFrame(int position) {
        task = new ThumbnailTask(this, new ThumbnailCallback(this));
        task.execute(position);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (task != null) task.cancel(true);
        try {
            if (retriever != null) retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stripWidth = getWidth() - 2 * handleWidth;
        int size = getHeight();
        canvas.save();
        canvas.clipRect(handleWidth, 0, handleWidth + stripWidth, size);
        for (int i = 0; i < frames.size(); i++) {
            Bitmap frame = frames.get(i);
            if (frame != null) canvas.drawBitmap(frame, handleWidth + i * size, 0, null);
        }
        canvas.restore();
        float left = handleWidth + progressLeft * stripWidth;
        float right = handleWidth + progressRight * stripWidth;
        paint.setColor(0x99000000);
        canvas.drawRect(handleWidth, 0, left, size, paint);
        canvas.drawRect(right, 0, handleWidth + stripWidth, size, paint);
        paint.setColor(0xffffffff);
        canvas.drawRect(left - handleWidth, 0, left, size, paint);
        canvas.drawRect(right, 0, right + handleWidth, size, paint);
        canvas.drawRect(left, 0, right, handleWidth / 4, paint);
        canvas.drawRect(left, size - handleWidth / 4, right, size, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float stripWidth = getWidth() - 2 * handleWidth;
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - handleWidth) / stripWidth));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(fraction - progressLeft);
                float toRight = Math.abs(fraction - progressRight);
                if (Math.min(toLeft, toRight) * stripWidth > 2 * handleWidth) return false;
                dragging = toLeft < toRight ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onPlayingChanged(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) return false;
                if (dragging == 1) {
                    progressLeft = Math.max(0f, Math.min(fraction, progressRight - minProgressDiff));
                    if (listener != null) listener.onProgress(progressLeft);
                } else {
                    progressRight = Math.min(1f, Math.max(fraction, progressLeft + minProgressDiff));
                    if (listener != null) listener.onZoom(progressRight);
                }
                if (listener != null) listener.onTime((long) ((progressRight - progressLeft) * duration));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0 && listener != null) listener.onPlayingChanged(false);
                dragging = 0;
                return true;
        }
        return dragging != 0;
    }
}
