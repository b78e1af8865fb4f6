/*
 * Exercises the two home screens and the splash against the production table. Before each test the
 * table is emptied and external storage points at the temp folder; a test then inserts rows, opens
 * the screen and waits for the asynchronously loaded list before acting. Clicks, long-press
 * context menus and menu items are checked through the intents they start, read in order from the
 * activity's shadow. Deletes and clears are checked in the list, on disk and in the table.
 */
package mah.production.ve.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.data.production.Production;
import app.data.production.ProductionDao;
import app.ui.export.ProCache;
import app.video.FfmpegCommands;

import java.io.File;
import java.util.Map;

import mah.production.ve.repository.db.ProDatabase;
import mah.production.ve.ui.SplashActivity;
import mah.production.ve.ui.common.BigImageViewActivity;
import mah.production.ve.ui.edit.FFmpegCommandActivity;
import mah.production.ve.ui.edit.GetVoiceActivity;
import mah.production.ve.ui.edit.VideoAddVoiceActivity;
import mah.production.ve.ui.edit.VideoBackRunActivity;
import mah.production.ve.ui.edit.VideoCommonEditActivity;
import mah.production.ve.ui.edit.VideoCropActivity;
import mah.production.ve.ui.edit.VideoDpiActivity;
import mah.production.ve.ui.edit.VideoEditActivity;
import mah.production.ve.ui.edit.VideoExtractImageActivity;
import mah.production.ve.ui.edit.VideoGifActivity;
import mah.production.ve.ui.edit.VideoRotateActivity;
import mah.production.ve.ui.edit.VideoSpeedActivity;
import mah.production.ve.ui.edit.VideoSubtitleActivity;
import mah.production.ve.ui.edit.image.ImageSpliceActivity;
import mah.production.ve.ui.player.PlayerActivity;
import mah.production.ve.ui.setting.AppreciationActivity;
import mah.production.ve.ui.setting.SettingsActivity;
import mah.production.ve_gif.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import testing.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Rows written through this dao are what the screens are expected to list.
     */
    private final ProductionDao dao = ProDatabase.companion.getInstance(RuntimeEnvironment.getApplication()).getProductionDao();

    /** Exports in the test's folder, shared through the app's FileProvider (which caches its roots). */
    @Before
    public void storage() {
        ShadowEnvironment.setExternalStorageDirectory(tmp.getRoot().toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Each test starts from an empty table, so item counts equal the rows it inserts.
        dao.deleteAll().blockingAwait();
    }

    /**
     * Inserts each row and blocks until it is stored, then opens the screen and waits up to 10 s
     * for the list to show exactly those rows.
     */
    private MainActivity home(Production... rows) {
        for (Production row : rows) {
            dao.insert(row).blockingAwait();
        }
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the view model's list as well covers the empty case, where the adapter count
        // is already zero before anything loads.
        assertTrue(TestMedia.waitUntil(() -> a.exportAdapter.getItemCount() == rows.length
                && a.viewModel.exportList.getValue() != null, 10000));
        return a;
    }

    /** A 1 s video (type 0) and a GIF (type 1), the video the newer one. */
    private Production[] videoAndGif() {
        File video = TestMedia.video(tmp.getRoot(), "v.mp4", 64, 48, 1, false);
        File gif = new File(tmp.getRoot(), "g.gif");
        TestMedia.run("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5:duration=1", gif.getPath());
        // The video gets 2 and the GIF 1 in the last field, which puts the video at list position
        // 0 as the tests expect.
        return new Production[]{new Production("v", video.getPath(), 0, 64, 48, 0, 1000, 2),
                new Production("g", gif.getPath(), 1, 64, 48, 0, 1000, 1)};
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Picks the entry with this title in the context menu the last long-press (or showContextMenu) opened. */
    private static void choose(String title) {
        // The context menu appears as an AlertDialog list; titles are CharSequences, hence
        // contentEquals.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.contentEquals(((MenuItem) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no menu entry " + title);
    }

    @Test
    public void splashOpensHomeAfterOneAndAHalfSeconds() {
        long start = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started right away; the hand-off is delayed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Intent[] next = new Intent[1];
        // The lambda cannot assign a local, so the intent is captured in a one-element array while
        // polling for up to 5 s.
        assertTrue(TestMedia.waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 5000));
        // Wall-clock time since before creation must be at least 1500 ms.
        assertTrue(System.currentTimeMillis() - start >= 1500);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rowsShowAsItemsAndClearingEmptiesTheList() {
        MainActivity a = home(videoAndGif());
        assertEquals(View.VISIBLE, visibility(a, R.id.lastGenVideoWrapper));
        // A cached preference entry that clearing has to wipe as well.
        ProCache.cachePrefs.edit().putString("k", "v").commit();
        a.findViewById(R.id.clearExport).performClick();
        assertTrue(TestMedia.waitUntil(() -> a.exportAdapter.getItemCount() == 0, 10000));
        // The last-export section hides once the list is empty.
        assertEquals(View.GONE, visibility(a, R.id.lastGenVideoWrapper));
        // The table itself is emptied, not just the adapter.
        assertTrue(dao.observeAllRx().blockingGet().isEmpty());
        assertTrue(ProCache.cachePrefs.getAll().isEmpty());
    }

    @Test
    public void itemsOpenShareAndDelete() {
        Production[] rows = videoAndGif();
        MainActivity a = home(rows);
        RecyclerView list = a.findViewById(R.id.exportRecyclerView);
        // Waits until both rows are laid out so their view holders can be found.
        assertTrue(TestMedia.waitUntil(() -> list.getChildCount() == 2, 5000));
        View video = list.findViewHolderForAdapterPosition(0).itemView;
        video.performClick();
        // Position 0 is the video: a tap opens the player with its path; position 1, the GIF,
        // opens the image viewer.
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(rows[0].path, player.getStringExtra("video_path"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(BigImageViewActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(rows[1].path, image.getStringExtra("image_path"));

        video.performLongClick();
        choose(a.getString(R.string.share));
        // The started intent wraps the share intent in EXTRA_INTENT.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        // The Uri maps the file under the external root, which the setup pointed at the temp
        // folder, so v.mp4 sits at its top.
        assertEquals(Uri.parse("content://mah.production.ve_gif.fileprovider/external/v.mp4"), share.getParcelableExtra(Intent.EXTRA_STREAM));

        int[] removed = {-1};
        // Records the start of any range the adapter reports as removed; -1 means none yet.
        a.exportAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                removed[0] = start;
            }
        });
        video.performLongClick();
        choose(a.getString(R.string.delete));
        // the list is told of the removed row at once, before the table answers
        assertEquals(0, removed[0]);
        // The exported file is deleted from disk as well.
        assertFalse(new File(rows[0].path).exists());
        assertTrue(TestMedia.waitUntil(() -> a.exportAdapter.getItemCount() == 1, 10000));
        // Only the GIF remains, both in the adapter and in the table.
        assertEquals(rows[1].path, a.exportAdapter.items.get(0).videoPath);
        assertEquals(1, dao.observeAllRx().blockingGet().size());
    }

    /** Each home entry (its menu code in the comment) and what it starts: screen, route type, target, extras. */
    @Test
    public void menuCodesStartTheirScreens() {
        // Columns: clicked view, screen expected to start (null for none), then route type and
        // target class for RouteActivity starts.
        Object[][] cases = {
                {R.id.settings, SettingsActivity.class, null, null},                       // 0
                {R.id.filmEditingWrapper, RouteActivity.class, 0, VideoEditActivity.class}, // 1
                {R.id.filmCropWrapper, RouteActivity.class, 0, VideoCropActivity.class},    // 2
                {R.id.filmSpliceWrapper, RouteActivity.class, 1, null},                     // 3
                {R.id.filmToGifWrapper, RouteActivity.class, 0, VideoGifActivity.class},    // 4
                {R.id.adWrapper, null, null, null},                                         // 5
                {R.id.addMusicIv, RouteActivity.class, 0, VideoAddVoiceActivity.class},     // 7
                {R.id.appreciationTv, AppreciationActivity.class, null, null},              // 8
                {R.id.videoDeleteVoiceImage, RouteActivity.class, 0, VideoCommonEditActivity.class}, // 10
                {R.id.ffmpegTv, FFmpegCommandActivity.class, null, null},                   // 11
                {R.id.getVoiceImage, RouteActivity.class, 0, GetVoiceActivity.class},       // 12
                {R.id.puzzleIv, RouteActivity.class, 2, ImageSpliceActivity.class},         // 13
                {R.id.screenshotTv, RouteActivity.class, 0, VideoExtractImageActivity.class}, // 14
                {R.id.subtitleIv, RouteActivity.class, 0, VideoSubtitleActivity.class},     // 15
                {R.id.backRunTv, RouteActivity.class, 0, VideoBackRunActivity.class},       // 16
                {R.id.videoDpiImage, RouteActivity.class, 0, VideoDpiActivity.class},       // 17
                {R.id.videoRotateTv, RouteActivity.class, 0, VideoRotateActivity.class},    // 18
                {R.id.videoSpeedImage, RouteActivity.class, 0, VideoSpeedActivity.class},   // 19
        };
        MainActivity a = home();
        assertEquals(View.GONE, visibility(a, R.id.lastGenVideoWrapper));
        for (Object[] c : cases) {
            // Each click's intent is taken from the shadow queue, so a click that starts nothing
            // yields null.
            a.findViewById((Integer) c[0]).performClick();
            Intent started = shadowOf(a).getNextStartedActivity();
            // The view's resource entry name labels failures with the entry that broke.
            String entry = a.getResources().getResourceEntryName((Integer) c[0]);
            if (c[1] == null) {
                assertNull(entry, started);
                continue;
            }
            assertEquals(entry, ((Class<?>) c[1]).getName(), started.getComponent().getClassName());
            if (c[1] == RouteActivity.class) {
                assertEquals(entry, c[2], started.getIntExtra("route_type_key", -1));
                // target_class holds the Class itself as a Serializable; it is null for the splice
                // route, which names no target.
                assertEquals(entry, c[3], started.getSerializableExtra("target_class"));
            }
            // Extras beyond route type and target: the GIF flag, and for sound removal a title and
            // the ffmpeg arguments; every other route carries exactly those two.
            if (c[3] == VideoGifActivity.class) {
                assertTrue(started.getBooleanExtra("video_to_gift", false));
            } else if (c[3] == VideoCommonEditActivity.class) {
                assertEquals(R.string.video_delete_voice, started.getIntExtra("title_res", 0));
                assertEquals(FfmpegCommands.commandArgs, started.getStringArrayListExtra("ffmpeg_command"));
            } else if (c[1] == RouteActivity.class) {
                assertEquals(entry, 2, started.getExtras().size());
            }
        }
        // 9: the player entry opens its context menu: photo album (route 0) and file (route 3) into PlayerActivity
        int[][] menu = {{R.string.photo_album, 0}, {R.string.file, 3}};
        for (int[] m : menu) {
            // choose reads the latest dialog, so each pass reopens the menu and picks from that
            // one.
            a.findViewById(R.id.playerTv).performClick();
            choose(a.getString(m[0]));
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(RouteActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(m[1], started.getIntExtra("route_type_key", -1));
            assertEquals(PlayerActivity.class, started.getSerializableExtra("target_class"));
        }
    }

    @Test
    public void gifHomeShowsGridOrEmptyStateAndStartsItsEntries() throws Exception {
        MainGifActivity a = Robolectric.buildActivity(MainGifActivity.class).setup().get();
        // The empty state is judged only after the view model has emitted its first list.
        assertTrue(TestMedia.waitUntil(() -> a.getViewModel().exportList.getValue() != null, 10000));
        assertEquals(View.VISIBLE, visibility(a, R.id.emptyImageView));
        assertEquals(View.VISIBLE, visibility(a, R.id.tvEmptyHint));
        RecyclerView grid = a.findViewById(R.id.exportRecyclerView);
        // The GIF home lays its exports out in three staggered columns.
        assertEquals(3, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // A row with null size fields and an empty file still appears, and the empty-state views
        // hide.
        dao.insert(new Production("g", tmp.newFile("g.gif").getPath(), 1, null, null, null, null, 1)).blockingAwait();
        // The list follows the table without reopening the screen.
        assertTrue(TestMedia.waitUntil(() -> a.exportAdapter.getItemCount() == 1, 10000));
        assertEquals(View.GONE, visibility(a, R.id.emptyImageView));
        assertEquals(View.GONE, visibility(a, R.id.tvEmptyHint));

        // The create button routes to a single video pick for the GIF screen, with the GIF flag
        // set.
        a.findViewById(R.id.createGifIB).performClick();
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(0, route.getIntExtra("route_type_key", -1));
        assertEquals(VideoGifActivity.class, route.getSerializableExtra("target_class"));
        assertTrue(route.getBooleanExtra("video_to_gift", false));
        // The video_export options item opens settings.
        shadowOf(a).clickMenuItem(R.id.video_export);
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
