/*
 * Base screen for exporting. Choosing the video_export menu item calls onExportRequested. A
 * success hides the export dialog and opens ExportSuccessActivity with request code 100, and that
 * screen's result either finishes this one on RESULT_OK or calls onExportFailed. Subclasses
 * override the two empty hooks and assign exportDialog and exportSubscription.
 */
package app.ui.export;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import base.BaseActivity;
import app.data.production.Production;
import io.reactivex.disposables.Disposable;

import mah.production.ve.ui.edit.ExportSuccessActivity;
import mah.production.ve_gif.R;

public abstract class ExportActivity extends BaseActivity {
   public ExportDialog exportDialog;
   // The running export's subscription; disposed with the screen, which stops its command.
   public Disposable exportSubscription;

   /**
    * Hook for subclasses, called from onOptionsItemSelected before the superclass handles the
    * item.
    */
   public void onExportRequested() {
   }

   public void onExportFailed() {
   }

   /**
    * exportDialog may be null if a subclass never set it. The production travels as the extra
    * named production, and request code 100 must match the check in onActivityResult.
    */
   public final void showExportSuccess(Production pro) {
      ExportDialog dialog = this.exportDialog;
      if (dialog != null) {
         dialog.dismiss();
      }

      Intent intent = new Intent(this, ExportSuccessActivity.class);
      intent.putExtra("production", pro);
      this.startActivityForResult(intent, 100);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (this.exportSubscription != null) {
         this.exportSubscription.dispose();
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.video_editing_menu, menu);
      return true;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 100) {
         // Any other result, including a cancel, calls onExportFailed.
         if (resultCode == RESULT_OK) {
            this.finish();
         } else {
            this.onExportFailed();
         }
      }

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // A null item is reported as handled and skipped; every other item, video_export included,
      // is still passed to the superclass.
      if (item == null) {
         return true;
      } else {
         if (item.getItemId() == R.id.video_export) {
            this.onExportRequested();
         }

         return super.onOptionsItemSelected(item);
      }
   }
}
