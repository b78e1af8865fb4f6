/*
 * Gives the tests real media and a way to drive screens that use it. video writes a clip with
 * ffmpeg and passes it to register, which gives Robolectric's retriever shadow the size, duration
 * and bit rate that ffprobe measures, plus a frame for every millisecond, so app code reading
 * metadata sees the real file's numbers. open and openExport start a screen with the path in the
 * video_path extra. waitUntil polls the main looper, and export builds on it to wait both for the
 * next started activity and for the stored row. ffmpeg and ffprobe must be on the path, and any
 * failing run throws.
 */
package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.data.production.Production;
import app.ui.export.ExportActivity;
import app.ui.export.ExportViewModel;
import mah.production.ve.repository.db.ProDatabase;
import mah.production.ve.ui.edit.ExportSuccessActivity;
import mah.production.ve_gif.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * Test media made with Debian's ffmpeg, registered with Robolectric's MediaMetadataRetriever shadow (the host's
 * part), checked with ffprobe; and a bounded wait that idles the main looper.
 */
public final class TestMedia {

    private TestMedia() {
    }

    /** Runs ffmpeg (or ffprobe) with the given arguments and returns its standard output. */
    public static String run(String... command) {
        try {
            // Error output is sent to /dev/null so that only standard output is collected and an
            // unread stderr pipe cannot fill and stall the process. The path assumes a Unix-like
            // host.
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.to(new File("/dev/null"))).start();
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads until end of stream, where read gives -1. All output is drained before
            // waitFor, so a full stdout pipe cannot block the child process.
            for (int n; (n = process.getInputStream().read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // Trimming lets a single value such as a duration parse directly; multi-line output
            // loses only its final newline.
            String out = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
            // A nonzero exit throws with the command line and discards the output; with stderr
            // discarded, nothing explains the failure.
            if (process.waitFor() != 0) {
                throw new IllegalStateException(String.join(" ", command) + " failed");
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A test-pattern MP4 of the given size and length (with a sine tone when audio), registered with the shadow. */
    public static File video(File dir, String name, int width, int height, int seconds, boolean audio) {
        File file = new File(dir, name);
        String size = width + "x" + height;
        if (audio) {
            // testsrc produces 10 frames a second, the same rate register reports. With audio, a
            // 440 Hz sine of the same length is added, and -shortest ends the file when the
            // shorter stream ends.
            run("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=" + size + ":rate=10:duration=" + seconds,
                    "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-pix_fmt", "yuv420p", "-shortest",
                    file.getPath());
        } else {
            run("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=" + size + ":rate=10:duration=" + seconds,
                    "-pix_fmt", "yuv420p", file.getPath());
        }
        // Registration happens right away, so the retriever shadow knows the clip before any
        // screen opens it.
        register(file);
        return file;
    }

    /** Tells the MediaMetadataRetriever shadow what ffprobe reports for the file, and a frame for every millisecond. */
    public static void register(File file) {
        String path = file.getPath();
        // ffprobe prints width and then height of the first video stream on separate lines, hence
        // size[0] and size[1]. A file without a video stream gives a single empty line, so size[1]
        // throws.
        String[] size = probe(file, "stream=width,height", "v:0").split("\n");
        // ffprobe gives seconds, which are rounded to milliseconds here; for example, 2.000000
        // becomes 2000.
        long durationMs = Math.round(duration(file) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        // Rotation 0 and frame rate 10 are fixed rather than probed. 10 matches the rate video
        // uses, but a file from elsewhere is registered with the same values.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, probe(file, "format=bit_rate", null));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE, "10");
        // One blank ARGB bitmap of the video's size serves every timestamp, so these frames carry
        // none of the file's picture; gray reads real pixels through ffmpeg instead.
        Bitmap frame = Bitmap.createBitmap(Integer.parseInt(size[0]), Integer.parseInt(size[1]), Bitmap.Config.ARGB_8888);
        // Keys are in microseconds (ms * 1000), one for each millisecond including the end. A 2000
        // ms clip therefore registers 2001 entries, and every whole-millisecond time has its own
        // frame.
        for (long ms = 0; ms <= durationMs; ms++) {
            ShadowMediaMetadataRetriever.addFrame(path, ms * 1000, frame);
        }
    }

    /** ffprobe's values for the entries, one a line; streams limited to the selector when it is given. */
    public static String probe(File file, String entries, String streams) {
        // default=nw=1:nk=1 prints bare values with no section wrappers or key names, one per
        // line, which is the form that split and parseDouble expect.
        return streams == null
                ? run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1", file.getPath())
                : run("ffprobe", "-v", "error", "-select_streams", streams, "-show_entries", entries, "-of",
                        "default=nw=1:nk=1", file.getPath());
    }

    public static double duration(File file) {
        return Double.parseDouble(probe(file, "format=duration", null));
    }

    /** The first frame of the file as 8-bit gray pixels, row by row. */
    public static int[] gray(File file) {
        File raw = new File(file.getPath() + ".gray");
        // -y overwrites a .gray file left by an earlier run, and -frames:v 1 keeps only the first
        // frame, so the file holds width times height bytes.
        run("ffmpeg", "-nostdin", "-v", "error", "-y", "-i", file.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", raw.getPath());
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(raw.toPath());
            int[] pixels = new int[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xff turns Java's signed bytes into values from 0 to 255.
                pixels[i] = bytes[i] & 0xff;
            }
            return pixels;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the screen with video_path, as its callers start it. */
    public static <T extends Activity> T open(Class<T> screen, File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("video_path", video.getPath());
        // setup takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the export screen as open does and waits until its video info has loaded. */
    public static <T extends ExportActivity> T openExport(Class<T> screen, File video) {
        T activity = open(screen, video);
        // The view model comes from the activity's own store, so this is the instance the screen
        // fills. videoInfo stays null until loading is done.
        LiveData<?> info = new ViewModelProvider(activity).get(ExportViewModel.class).videoInfo;
        // A timeout fails the test here instead of returning a half-loaded screen.
        assertTrue(waitUntil(() -> info.getValue() != null, 10000));
        return activity;
    }

    /** Idles the main looper until the condition holds, for at most the given time. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        // The deadline is measured in wall time, not on the looper's clock, because the sleep
        // below lets other threads make progress between idles.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Each round first runs the work posted to the main thread, such as results posted
            // back from background work, and then checks the condition. A condition that is
            // already true returns after one idle.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The deadline is checked after the condition, so the condition gets one last look
            // once time is up, and a timeout of 0 still idles and tests once.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Presses the screen's export item; checks that ExportSuccessActivity opens and the row of that type is stored; returns the file. */
    public static File export(Activity activity, int type) {
        ShadowActivity screen = shadowOf(activity);
        screen.clickMenuItem(R.id.video_export);
        // The wait allows up to a minute because exporting runs the real ffmpeg. peek leaves the
        // intent queued for getNextStartedActivity to take.
        assertTrue(waitUntil(() -> screen.peekNextStartedActivity() != null, 60000));
        Intent started = screen.getNextStartedActivity();
        assertEquals(ExportSuccessActivity.class.getName(), started.getComponent().getClassName());
        // The production extra names both the exported file and the row to look for.
        Production production = started.getParcelableExtra("production");
        // The row can be stored after the success screen starts, so the database is polled too.
        // Each round runs the query on the test thread through blockingGet and matches on path and
        // the expected type.
        assertTrue(waitUntil(() -> ProDatabase.companion.getInstance(activity).getProductionDao().observeAllRx().blockingGet()
                .stream().anyMatch(row -> row.path.equals(production.path) && row.type == type), 10000));
        return new File(production.path);
    }
}
