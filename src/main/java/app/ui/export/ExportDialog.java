/*
 * Shows a full-screen dialog that cannot be cancelled, with a square progress frame around a
 * preview bitmap and an elapsed-time label. show sizes the preview, displays the dialog, records
 * startTime and starts a one-second ticker that writes the elapsed time. completeProgress fills
 * the bar to 100 and stops the ticker; dismiss closes the dialog and stops it.
 * progressSubscription is the shared state: show disposes any earlier ticker first, so calling
 * show again restarts the count instead of adding a second ticker.
 */
package app.ui.export;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.rx.RxSchedulers;
import app.video.editor.ext.Util;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import com.google.android.exoplayer2.util.Log;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import mah.production.ve_gif.R;

public final class ExportDialog {
   public Disposable progressSubscription;
   /**
    * Wall-clock milliseconds at the moment show displayed the dialog; each tick subtracts this
    * value from the current time.
    */
   public long startTime;
   public final Context context;
   public final Dialog dialog;
   public SquareProgressBar progressBar;
   public final TextView timeText;

   /**
    * width and height are the source size; together with the screen width they decide the preview
    * view's layout size, while the bitmap itself is scaled by CENTER_CROP.
    */
   public final void show(int width, int height, Bitmap bitmap) {
      ((ch.halcyon.squareprogressbar.SquareProgressBar)this.progressBar).setWidth(4);
      ((ch.halcyon.squareprogressbar.SquareProgressBar)this.progressBar).setImageScaleType(ImageView.ScaleType.CENTER_CROP);
      ImageView ivImageView = ((ch.halcyon.squareprogressbar.SquareProgressBar)this.progressBar).getImageView();
      ViewGroup.LayoutParams params = ivImageView.getLayoutParams();
      // The longer side of the preview takes 70% of the screen width.
      Resources resources = this.context.getResources();
      double newSideSize = (double)resources.getDisplayMetrics().widthPixels * 0.7;
      double scale = newSideSize;
      // The initial scale value is always overwritten. On a 1080-pixel-wide screen the side is
      // 756: a 720x1280 source gets scale 756/1280 = 0.590625 and becomes 425x756, and a 1920x1080
      // source becomes 756x425. A square source takes the first branch.
      if (width <= height) {
         scale = newSideSize / (double)height;
      } else {
         scale = newSideSize / (double)width;
      }

      // The longer side gets the full 70% and the shorter keeps the aspect ratio; the int casts
      // truncate, so 425.25 becomes 425.
      if (width <= height) {
         params.width = (int)((double)width * scale);
         params.height = (int)newSideSize;
      } else {
         params.width = (int)newSideSize;
         params.height = (int)((double)height * scale);
      }

      Log.d("ExportVideoDialog", new StringBuilder("width:").append(width).append(" height:").append(height).append(" params.width: ").append(params.width)
              .append(" params.height: ").append(params.height).toString());
      ((ch.halcyon.squareprogressbar.SquareProgressBar)this.progressBar).setImageBitmap(bitmap);
      ivImageView = ((ch.halcyon.squareprogressbar.SquareProgressBar)this.progressBar).getImageView();
      ivImageView.setLayoutParams(params);
      ((ch.halcyon.squareprogressbar.SquareProgressBar)this.progressBar).setColorRGB(this.context.getResources().getColor(R.color.white));
      // startTime is taken right after the dialog is shown, so the count starts when it appears.
      this.dialog.show();
      this.startTime = System.currentTimeMillis();
      Disposable subscription = this.progressSubscription;
      if (subscription != null) {
         subscription.dispose();
      }

      // Refreshes the elapsed time text once per second while the dialog is showing.
      this.progressSubscription = Observable.interval(1L, TimeUnit.SECONDS).subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.mainThread()).subscribe(
              new Consumer() {
                 @Override
                 public void accept(Object o) {
                    // Ticks are observed on RxSchedulers.mainThread before touching the TextView,
                    // and the first tick arrives one second after subscribing. The isShowing check
                    // skips ticks after the dialog closes; after 65 seconds formatTime receives
                    // 65000.
                    if (ExportDialog.this.dialog.isShowing()) {
                       ExportDialog.this.timeText.setText(Util.formatTime(System.currentTimeMillis() - ExportDialog.this.startTime, false, false));
                    }
                 }
              });
   }

   /**
    * Does not close the dialog; the caller still needs dismiss.
    */
   public final void completeProgress() {
      ((ch.halcyon.squareprogressbar.SquareProgressBar)this.progressBar).setProgress(100.0D);
      Disposable subscription = this.progressSubscription;
      if (subscription != null) {
         subscription.dispose();
      }

   }

   /**
    * Works even if show never ran, since the subscription is null-checked.
    */
   public final void dismiss() {
      this.dialog.dismiss();
      Disposable subscription = this.progressSubscription;
      if (subscription != null) {
         subscription.dispose();
      }

   }

   public ExportDialog(Context context) {
      this.context = context;
      this.dialog = new Dialog(this.context, R.style.ExportDialog);
      // Back presses and outside taps cannot close it, so it stays up until dismiss is called.
      this.dialog.setCancelable(false);
      this.dialog.setContentView(R.layout.dialog_export_video);
      View view = this.dialog.findViewById(R.id.sprogressbar);
      this.progressBar = (SquareProgressBar)view;
      view = this.dialog.findViewById(R.id.useTimeTv);
      this.timeText = (TextView)view;
      Window window = this.dialog.getWindow();
      if (window != null) {
         // A transparent background, so only the layout content shows.
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }

      // The window is fetched again and stretched to fill its parent in both directions.
      Window layoutWindow = this.dialog.getWindow();
      if (layoutWindow != null) {
         layoutWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      }
   }
}
