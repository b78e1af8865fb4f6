/*
 * Scales a bitmap to cover a target size while keeping its aspect ratio, centres it, and crops
 * whatever overflows.
 */
package app.timeline.thumbnail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class FrameScaler {

  public int frameCount;
  public long intervalSeconds;

  public int targetHeight;
  public int targetWidth;

  public Bitmap scaleBitmap(Bitmap bitmap) {
    Bitmap newBitmap = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.getConfig());
    Canvas canvas = new Canvas(newBitmap);

    float oRatio = (1f * targetWidth) / bitmap.getWidth();
    float tRatio = (1f * targetHeight) / bitmap.getHeight();
    // Taking the larger ratio fills the target. For a 1920x1080 source and a 100x100 target, the
    // scale is about 0.0926, so w=177, h=100 and left=-38.
    float scale  = oRatio > tRatio ? oRatio : tRatio;

    int w = (int) (bitmap.getWidth() * scale);
    int h = (int) (bitmap.getHeight() * scale);

    int left = (targetWidth - w) / 2;
    int top = (targetHeight - h) / 2;

    canvas.drawBitmap(
        bitmap,
        new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
        new Rect(left, top, left + w, top + h),
        null
    );

    // The source bitmap is recycled here, so callers must not use it after this call.
    bitmap.recycle();
    return newBitmap;
  }
}
