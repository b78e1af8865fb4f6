/*
 * Checks the routing screen that asks Android for media, turns the returned Uris into file paths
 * and hands them on. A small content provider registered under the media authority serves as the
 * media provider, answering each content Uri's _data column from a static map. The helpers start
 * RouteActivity through its companion, answer its pick request, and then read what it started or
 * returned. Cases cover single and multiple picks, file Uris, audio returned to the caller,
 * unreadable picks and cancellation.
 */
package mah.production.ve.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import mah.production.ve.ui.edit.VideoGifActivity;
import mah.production.ve.ui.edit.VideoSpliceActivity;
import mah.production.ve.ui.edit.image.ImageSpliceActivity;
import mah.production.ve.ui.player.PlayerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import util.media.file.uri.UriPathResolver;

@RunWith(RobolectricTestRunner.class)
public class RouteActivityTest {

    /** The host's media provider: answers the _data column of the content Uris the picker returns. */
    public static class Media extends ContentProvider {
        /**
         * Static, so the registered provider and the tests share it; keyed by the exact Uri handed
         * out by picked.
         */
        static final Map<Uri, String> paths = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores projection and selection and always returns one row; a Uri missing from the map
         * yields a null path.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{paths.get(uri)});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void media() {
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /** A picked item as the gallery returns it: content://media/… naming a file of the test's folder. */
    private Uri picked(String name) throws Exception {
        // The id is the name's hash code, so the same name always maps to the same Uri.
        Uri uri = Uri.parse("content://media/external/file/" + name.hashCode());
        Media.paths.put(uri, tmp.newFile(name).getPath());
        return uri;
    }

    /** Starts RouteActivity as RouteActivity.Companion.start does for the caller's arguments. */
    private RouteActivity route(int type, Class<?> target, Bundle extras, int mask) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The caller's start records an intent on its shadow, which then launches RouteActivity
        // itself.
        RouteActivity.Companion.start(RouteActivity.companion, caller, type, target, extras, mask);
        return Robolectric.buildActivity(RouteActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** Checks the request sent to Android, answers it with the data, returns what RouteActivity started. */
    private Intent pickAndAnswer(RouteActivity route, String action, String type, Intent data) {
        // The picker request is the activity started for result; its action and MIME type are
        // asserted.
        ShadowActivity.IntentForResult pick = shadowOf(route).getNextStartedActivityForResult();
        assertEquals(action, pick.intent.getAction());
        assertEquals(type, pick.intent.getType());
        // Starting for result also lands in the plain started queue, so it is drained here; the
        // next read then returns only what follows the answer.
        shadowOf(route).getNextStartedActivity();
        shadowOf(route).receiveResult(pick.intent, Activity.RESULT_OK, data);
        // RouteActivity finishes once it has handled the answer; null is returned when it started
        // nothing.
        assertTrue(route.isFinishing());
        return shadowOf(route).getNextStartedActivity();
    }

    /**
     * Multiple selections come back as ClipData rather than a single data Uri.
     */
    private static Intent several(ClipData items) {
        Intent data = new Intent();
        data.setClipData(items);
        return data;
    }

    @Test
    public void startsTheTargetWithTheResolvedPaths() throws Exception {
        // code 4: one gallery video into VideoGifActivity with the caller's bundle
        Bundle gif = new Bundle();
        gif.putBoolean("video_to_gift", true);
        Uri video = picked("a.mp4");
        // Route 0 asks with ACTION_PICK for one video and forwards the caller's bundle into the
        // target's extras.
        Intent started = pickAndAnswer(route(0, VideoGifActivity.class, gif, 2), Intent.ACTION_PICK, "video/*", new Intent().setData(video));
        assertEquals(VideoGifActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Media.paths.get(video), started.getStringExtra("video_path"));
        assertTrue(started.getBooleanExtra("video_to_gift", false));

        // code 3: several videos into VideoSpliceActivity
        Uri first = picked("1.mp4");
        Uri second = picked("2.mp4");
        ClipData two = ClipData.newRawUri("", first);
        two.addItem(new ClipData.Item(second));
        // Route 1 with no target still opens the clip-joining screen, keeping the clips in pick
        // order.
        started = pickAndAnswer(route(1, null, null, 12), Intent.ACTION_GET_CONTENT, "video/*", several(two));
        assertEquals(VideoSpliceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList(Media.paths.get(first), Media.paths.get(second)), started.getStringArrayListExtra("video_paths"));

        // code 13: several images into ImageSpliceActivity
        Uri image = picked("i.png");
        // Route 2 gives the list under image_paths.
        started = pickAndAnswer(route(2, ImageSpliceActivity.class, null, 8), Intent.ACTION_GET_CONTENT, "image/*",
                several(ClipData.newRawUri("", image)));
        assertEquals(ImageSpliceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList(Media.paths.get(image)), started.getStringArrayListExtra("image_paths"));

        // player menu "file": one file from a file manager that answers with a file Uri
        File file = tmp.newFile("f.mp4");
        // A file Uri comes back as its own path.
        started = pickAndAnswer(route(3, PlayerActivity.class, null, 8), Intent.ACTION_GET_CONTENT, "video/*",
                new Intent().setData(Uri.fromFile(file)));
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(file.getPath(), started.getStringExtra("video_path"));
    }

    /** Route 4 as VideoAddVoiceActivity asks for it: the audio comes back to it as the result it reads. */
    @Test
    public void returnsTheAudioToTheCaller() throws Exception {
        // Route 4 is started directly, with a null target_class.
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class)
                .putExtra("route_type_key", 4).putExtra("target_class", (Serializable) null);
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, ask).setup().get();
        Uri audio = picked("s.mp3");
        // Nothing is started; the answer goes back as this activity's result.
        assertNull(pickAndAnswer(route, Intent.ACTION_GET_CONTENT, "audio/*", new Intent().setData(audio)));
        assertEquals(Activity.RESULT_OK, shadowOf(route).getResultCode());
        String result = shadowOf(route).getResultIntent().getStringExtra("result_file_path ");
        // The result holds a Uri string; resolving it through the provider must give the picked
        // file's path.
        assertEquals(Media.paths.get(audio), UriPathResolver.getPath(route, Uri.parse(result)));
    }

    /** A picked item whose Uri no provider can read is left out; with nothing left, nothing is started. */
    @Test
    public void skipsUnreadablePicks() throws Exception {
        // No path is mapped for this Uri, so the provider answers a null _data.
        Uri lost = Uri.parse("content://media/external/file/lost");
        Uri image = picked("j.png");
        ClipData two = ClipData.newRawUri("", lost);
        two.addItem(new ClipData.Item(image));
        Intent started = pickAndAnswer(route(2, ImageSpliceActivity.class, null, 8), Intent.ACTION_GET_CONTENT, "image/*", several(two));
        // Only the readable image survives in the list.
        assertEquals(Arrays.asList(Media.paths.get(image)), started.getStringArrayListExtra("image_paths"));

        // A single unreadable pick leaves nothing, so nothing is started.
        assertNull(pickAndAnswer(route(0, VideoGifActivity.class, null, 10), Intent.ACTION_PICK, "video/*", new Intent().setData(lost)));
    }

    @Test
    public void cancelledPickFinishesWithoutStarting() {
        RouteActivity route = route(0, VideoGifActivity.class, null, 10);
        // The picker request sits in the plain started queue too; it is answered with a cancel and
        // no data.
        Intent pick = shadowOf(route).getNextStartedActivity();
        shadowOf(route).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(route.isFinishing());
        assertNull(shadowOf(route).getNextStartedActivity());
    }
}
