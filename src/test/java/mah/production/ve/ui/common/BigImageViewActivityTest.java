/*
 * Renders a small image with the ffmpeg command line into a temporary folder and opens
 * BigImageViewActivity on it through the image_path extra. It then waits up to 10 s for the
 * PhotoView to receive a drawable. One case checks that a still PNG is scaled to the view's width
 * and keeps its 64:48 shape. The other checks that a GIF is loaded as a GifDrawable.
 */
package mah.production.ve.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

import mah.production.ve_gif.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class BigImageViewActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Starts the screen as BigImageViewActivity.start does; returns the PhotoView once it shows something. */
    private ImageView show(String name, String filter) throws Exception {
        File image = new File(tmp.getRoot(), name);
        // The lavfi filter generates the input. -nostdin stops ffmpeg reading the test's stdin,
        // and -v error leaves only errors. The output format follows the file extension.
        TestMedia.run("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", filter, image.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigImageViewActivity.class)
                .putExtra("image_path", image.getPath());
        ImageView view = Robolectric.buildActivity(BigImageViewActivity.class, intent).setup().get().findViewById(R.id.photoView);
        assertTrue(TestMedia.waitUntil(() -> view.getDrawable() != null, 10000));
        return view;
    }

    @Test
    public void showsAnImage() throws Exception {
        // trim=end_frame=1 keeps a single frame, so one still image is written.
        ImageView view = show("i.png", "color=red:s=64x48,trim=end_frame=1");
        // Glide fits the image into the view (PhotoView's FIT_CENTER), keeping its 64:48 shape
        Drawable shown = view.getDrawable();
        assertEquals(view.getWidth(), shown.getIntrinsicWidth());
        // For example, a view 320 wide gives 320*48/64 = 240. The integer division must match the
        // drawable's height exactly.
        assertEquals(view.getWidth() * 48 / 64, shown.getIntrinsicHeight());
    }

    @Test
    public void showsAGifAsGif() throws Exception {
        Drawable shown = show("i.gif", "testsrc=s=32x24:r=5:d=1").getDrawable();
        assertEquals("GifDrawable", shown.getClass().getSimpleName());
    }
}
