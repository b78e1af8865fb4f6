/*
 * Drives the settings and appreciation screens under Robolectric and checks their effects through
 * shadowed services rather than real ones: the version label, the clipboard and toast after
 * tapping feedback, and the gallery insert and toasts when the QR image is saved. The save test
 * clicks twice on the same activity. The second click runs against a gallery stream that throws,
 * so the screen must report the failure through its toast instead of crashing.
 */
package mah.production.ve.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.provider.MediaStore;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.List;

import mah.production.ve_gif.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void showsTheVersionAndCopiesTheGroupNumber() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) a.findViewById(R.id.appVersion)).getText().toString());
        a.findViewById(R.id.feedbackTv).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(a.getString(R.string.qq_flock_number), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(a.getString(R.string.qq_copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appreciationSavesTheQrCodeToTheGallery() {
        AppreciationActivity a = Robolectric.buildActivity(AppreciationActivity.class).setup().get();
        // The host's gallery takes the image written to the row it inserts (the shadow numbers it 1).
        ShadowContentResolver gallery = shadowOf(a.getContentResolver());
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // The stream is registered before the click so that the bytes the screen writes land in
        // image, which the size check below reads.
        gallery.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), image);
        a.findViewById(R.id.save).performClick();
        List<ShadowContentResolver.InsertStatement> inserts = gallery.getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals("jj_wx_zanshang.png", inserts.get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertTrue(image.size() > 0);
        assertEquals(a.getString(R.string.save_qr_code_success), ShadowToast.getTextOfLatestToast());

        // a gallery that refuses the image: the failed save is told, not a crash
        gallery.registerOutputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), () -> {
            throw new SecurityException("storage access denied");
        });
        a.findViewById(R.id.save).performClick();
        // Only the toast is checked here; whether the failed save still left an inserted row
        // behind is not asserted.
        assertEquals(a.getString(R.string.save_qr_code_failed), ShadowToast.getTextOfLatestToast());
    }
}
