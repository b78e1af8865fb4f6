package app.timeline.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import mah.production.ve.framework.widget.timeline.AXVideoTimelineView;

/**
 * Loads one timeline thumbnail per task; on success it schedules the task for the next position,
 * so frames arrive strictly in order.
 */
public class ThumbnailTask extends AsyncTask<Integer, Integer, Bitmap> {

  public MediaMetadataRetriever retriever;
  public FrameScaler scaler;
  public ThumbnailListener listener;
  public int position;

  public interface ThumbnailListener {
  }

  /**
   * Retriever and scaler are taken from the timeline once, at construction.
   */
  public ThumbnailTask(AXVideoTimelineView timeline, ThumbnailListener thumbnailListener) {
    this.retriever = timeline.retriever;
    this.listener = thumbnailListener;
    this.scaler = timeline.scaler;
  }

  @Override public Bitmap doInBackground(Integer... pos) {
    Bitmap result = null;
    position = pos[0];

    if (!isCancelled()) {
      try {
        // The timeline sets the interval in milliseconds, so times 1000 gives the retriever's
        // microseconds. The long interval makes the product long, so it cannot overflow int.
        result = retriever.getFrameAtTime(position * scaler.intervalSeconds * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        // Decoding can be slow, so cancellation is checked again before scaling.
        if (isCancelled()) return null;
        if (result != null) result = scaler.scaleBitmap(result);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  @Override public void onPostExecute(Bitmap bitmap) {
    if (isCancelled()) return;
    if (listener != null) {
      // the listener is the timeline's own callback: hand the frame to the timeline and ask for the next one
      AXVideoTimelineView timeline = ((AXVideoTimelineView.ThumbnailCallback) listener).timeline;
      // Failed decodes add null too, keeping one entry per finished position.
      timeline.frames.add(bitmap);
      timeline.invalidate();
      if (position < timeline.scaler.frameCount) {
        timeline.loadFrame(position + 1);
      }
    }
  }
}
