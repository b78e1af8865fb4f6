/*
 * Checks that ExportDialog fits its preview to the video's aspect within 70% of the screen width.
 * It also checks that the elapsed-time text runs, that completion reaches 100, and that dismiss
 * closes the dialog.
 */
package app.ui.export;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class ExportDialogTest {

    @Test
    public void showSizesThePreviewFromTheVideoAspectAndTicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int side = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.7);
        ExportDialog dialog = new ExportDialog(activity);
        Bitmap frame = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        dialog.show(320, 180, frame);
        ViewGroup.LayoutParams params = dialog.progressBar.getImageView().getLayoutParams();
        assertEquals(side, params.width);
        // The long side takes the full width and the short side scales with the aspect, within 1
        // for rounding; a 320 px screen gives 224 and 126.
        assertEquals(side * 180 / 320, params.height, 1);
        dialog.show(180, 320, frame);
        params = dialog.progressBar.getImageView().getLayoutParams();
        assertEquals(side * 180 / 320, params.width, 1);
        assertEquals(side, params.height);
        assertTrue(dialog.dialog.isShowing());
        // The elapsed-time text must reach 00:01 within five seconds.
        assertTrue(TestMedia.waitUntil(() -> dialog.timeText.getText().toString().equals("00:01"), 5000));
        dialog.completeProgress();
        assertEquals(100.0, dialog.progressBar.getProgress(), 0);
        dialog.dismiss();
        assertFalse(dialog.dialog.isShowing());
    }
}
