package mah.production.ve.ui.edit.image

import android.content.Intent
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.TestMedia

@RunWith(RobolectricTestRunner::class)
class ImageSpliceActivityTest {
    @get:Rule val tmp = TemporaryFolder()

    private fun png(name: String, h: Int) = File(tmp.root, name).also {
        TestMedia.run("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "color=blue:s=100x$h", "-frames:v", "1", it.path)
    }.path

    /** Starts the screen with the paths as RouteActivity (route type 2) passes them, exports; returns the row. */
    private fun stitch(paths: List<String>): File {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageSpliceActivity::class.java)
            .putStringArrayListExtra("image_paths", ArrayList(paths))
        val activity = Robolectric.buildActivity(ImageSpliceActivity::class.java, intent).setup().get()
        return TestMedia.export(activity, 1)
    }

    @Test
    fun stitchesImagesIntoOnePng() {
        val paths = listOf(png("a.png", 50), png("b.png", 80))
        val spacing = (8 * RuntimeEnvironment.getApplication().resources.displayMetrics.density).toInt()
        val first = stitch(paths)
        // StitchImagesCallable grows the result by the spacing alone, keeping the first image's width
        assertEquals("png\n100\n${50 + spacing}", TestMedia.probe(first, "stream=codec_name,width,height", "v:0"))
        // a second stitch gets a file of its own
        assertNotEquals(first, stitch(paths))
    }
}
