/*
 * Stacks the images at imagePaths vertically, in list order, into one bitmap and writes it as a
 * PNG in a folder under the public Pictures directory, returning the file's path. Each step makes
 * a new bitmap as wide as the first image and tall enough for the result so far, the gap and the
 * next image.
 */
package app.ui.export;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

public final class StitchImagesCallable<V> implements Callable {
   public final ExportViewModel viewModel;
   public final ArrayList imagePaths;
   public final int spacing;

   @Override
   public String call() throws IOException {
      Iterator iterator = this.imagePaths.iterator();
      int index = 0;

      Bitmap retBmp = null;
      while (iterator.hasNext()) {
         String p = (String) iterator.next();
         Bitmap bm = BitmapFactory.decodeFile(p);
         if (index == 0) {
            retBmp = bm;
         } else {
            // The new image is drawn `spacing` rows beneath the previous result.
            int newHeight = retBmp.getHeight() + this.spacing + bm.getHeight();
            // Width comes from the first image, so a wider later image is clipped on the right and
            // a narrower one leaves the rest transparent. For 400-pixel-tall images with spacing
            // 10, the heights go 400, 810, 1220.
            Bitmap joined = Bitmap.createBitmap(retBmp.getWidth(), newHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(joined);
            canvas.drawBitmap(bm, 0.0F, (float) retBmp.getHeight() + this.spacing, null);
            canvas.drawBitmap(retBmp, 0.0F, 0.0F, null);
            retBmp = joined;
         }
         index++;
      }

      File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "JJ-Image");
      if (!path.exists()) {
         path.mkdirs();
      }

      String absolutePath = new File(path, "SC-" + System.currentTimeMillis() + ".png").getAbsolutePath();
      // With no images, retBmp stays null and no file is written, but the path is still returned.
      if (retBmp != null) {
         // try-with-resources closes the stream even if compress throws; PNG is lossless, so the
         // quality value 100 is ignored.
         try (FileOutputStream fos = new FileOutputStream(absolutePath)) {
            retBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
         }
      }

      return absolutePath;
   }

   public StitchImagesCallable(ExportViewModel viewModel, ArrayList imagePaths, int spacing) {
      this.viewModel = viewModel;
      this.imagePaths = imagePaths;
      this.spacing = spacing;
   }
}
