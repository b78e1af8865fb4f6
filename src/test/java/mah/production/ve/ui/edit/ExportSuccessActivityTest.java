/*
 * Opens ExportSuccessActivity the way the tool screens do. A bare ExportActivity subclass calls
 * showExportSuccess, and the intent it starts for a result, with request code 100, is replayed
 * into the success screen. External storage points at a temporary folder, and exports are written
 * under its Movies subfolder, so FileProvider URIs resolve there. The cases check the info text
 * and player for a video, the GIF view for a GIF, deleting both the file and the database row,
 * sharing through a chooser, and the review, appreciation and edit buttons with the results they
 * set.
 */
package mah.production.ve.ui.edit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.data.production.Production;
import app.data.production.ProductionDao;
import app.ui.export.ExportActivity;

import java.io.File;
import java.util.Map;

import mah.production.ve.repository.db.ProDatabase;
import mah.production.ve.ui.setting.AppreciationActivity;
import mah.production.ve_gif.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import testing.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class ExportSuccessActivityTest {

    /** A tool screen; the success screen is opened through its showExportSuccess, as every tool does. */
    public static class Host extends ExportActivity {
        /**
         * Left empty because the host needs no content of its own; only ExportActivity's inherited
         * behaviour is used.
         */
        @Override
        public void initViews(Bundle savedInstanceState) {
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File movies;

    /** External storage in the test's folder; the exports go where the tool screens write them. */
    @Before
    public void storage() {
        // Both the private and the public external roots point at the test's folder, so each
        // test's files land in its own folder.
        ShadowEnvironment.setExternalStorageDirectory(tmp.getRoot().toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(tmp.getRoot().toPath());
        movies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "JJ-Video");
        // FileProvider keeps the roots it first read for the whole run; let it read this test's.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    private ExportSuccessActivity open(Production production) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.showExportSuccess(production);
        // showExportSuccess must start an activity for a result with code 100. The captured intent
        // carries what the success screen reads.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        return Robolectric.buildActivity(ExportSuccessActivity.class, started.intent).setup().get();
    }

    private Production video() {
        movies.mkdirs();
        // A 320x240, 2 s clip with sound, written to the folder the tools export to.
        File file = TestMedia.video(movies, "out.mp4", 320, 240, 2, true);
        // Type 0 with 320x240, rotation 0 and 2000 ms matches the clip just written.
        return new Production(null, file.getPath(), 0, 320, 240, 0, 2000, 0, 0x81);
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void videoShowsPathSizeDurationAndResolutionOfTheFile() {
        Production production = video();
        ExportSuccessActivity activity = open(production);
        TextView info = activity.findViewById(R.id.filePath);
        // The info text is filled asynchronously. Resolution is its last part, so once it appears
        // the text is complete.
        assertTrue(TestMedia.waitUntil(() -> info.getText().toString().contains("Resolution: 320x240"), 10000));
        long length = new File(production.path).length();
        String text = info.getText().toString();
        // The expected text is built the same way. Size is in KB to two decimals, so 20480 bytes
        // gives 20.00 KB. Duration is 00:00:0 followed by seconds to three decimals, which only
        // fits clips shorter than 10 s.
        assertTrue(text, text.startsWith("File: " + production.path + "\nSize: "
                + String.format("%.2f KB", length / 1024.0) + "\nDuration: 00:00:0"
                + String.format("%.3f", TestMedia.duration(new File(production.path))) + "\nResolution: 320x240"));
        assertEquals(View.GONE, visibility(activity, R.id.gif));
        assertEquals(View.VISIBLE, visibility(activity, R.id.simpleExoPlayerView));
        // The video must start playing without any click.
        assertTrue(activity.videoPlugin.player.getPlayWhenReady());
    }

    @Test
    public void gifShowsTheGifViewAndHidesThePlayer() {
        movies.mkdirs();
        File gif = new File(movies, "out.gif");
        // A 64x48 test pattern at 5 fps for 1 s, written as a GIF because of the file extension.
        TestMedia.run("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5:duration=1", gif.getPath());
        // Type 1 with no dimensions or duration, as a GIF row is stored.
        ExportSuccessActivity activity = open(new Production(null, gif.getPath(), 1, null, null, null, null, 0, 0x81));
        assertEquals(View.VISIBLE, visibility(activity, R.id.gif));
        assertEquals(View.GONE, visibility(activity, R.id.simpleExoPlayerView));
        assertEquals(View.GONE, visibility(activity, R.id.exoPlayerControls));
    }

    @Test
    public void deleteRemovesFileAndRowAndCancels() {
        Production production = video();
        ProductionDao dao = ProDatabase.companion.getInstance(RuntimeEnvironment.getApplication()).getProductionDao();
        // The row is inserted into the shared database before the screen opens, because deleting
        // must remove it from there.
        dao.insert(production).blockingAwait();
        assertTrue(dao.observeAllRx().blockingGet().contains(production));
        ExportSuccessActivity activity = open(production);
        activity.findViewById(R.id.deleteImage).performClick();
        // The row goes away asynchronously, so the Rx read is polled for up to 10 s.
        assertTrue(TestMedia.waitUntil(() -> !dao.observeAllRx().blockingGet().contains(production), 10000));
        assertFalse(new File(production.path).exists());
        // Deleting answers the caller with RESULT_CANCELED and closes the screen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareStartsAChooserWithAFileProviderUri() {
        ExportSuccessActivity activity = open(video());
        activity.findViewById(R.id.shareTv).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The shared stream must be a content URI under the app's provider authority, not a file
        // URI.
        assertEquals("mah.production.ve_gif.fileprovider", uri.getAuthority());
    }

    @Test
    public void reviewEditAndAppreciation() {
        ExportSuccessActivity activity = open(video());
        // With checking on, Robolectric throws for an intent that no activity resolves, so the
        // review click passes only if the screen handles that failure. Checking is switched off
        // again straight after.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.reviewImage).performClick(); // no store app: caught
        shadowOf(activity.getApplication()).checkActivities(false);
        activity.findViewById(R.id.appreciationTv).performClick();
        assertEquals(AppreciationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Appreciation opens its screen and sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        activity.findViewById(R.id.editTv).performClick();
        // Edit then replaces that result with RESULT_CANCELED and finishes the screen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
