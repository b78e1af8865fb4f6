/*
 * Checks the image-joining screen. Two solid-color PNGs of width 100 are passed in through
 * image_paths, and the export stacks them vertically with a density-scaled gap. The test reads the
 * PNG back to verify its size and the seam, and checks that each export writes a new file.
 */
package mah.production.ve.ui.edit.image

import android.content.Intent
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import testing.TestMedia

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageSpliceActivityTest {
    @get:Rule val tmp = TemporaryFolder()

    private fun png(name: String, color: String, h: Int) = File(tmp.root, name).also {
        // ffmpeg's lavfi color source renders one frame of a flat color at 100 by h.
        TestMedia.run("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "color=$color:s=100x$h,format=rgb24", "-frames:v", "1", it.path)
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
        val paths = listOf(png("a.png", "red", 50), png("b.png", "lime", 80))
        // The gap is 8 dp in pixels, truncated; at density 1 it is 8, so the expected height is 50
        // + 8 + 80 = 138.
        val spacing = (8 * RuntimeEnvironment.getApplication().resources.displayMetrics.density).toInt()
        val first = stitch(paths)
        // the first image's width; both images' heights and the spacing between them
        assertEquals("png\n100\n${50 + spacing + 80}", TestMedia.probe(first, "stream=codec_name,width,height", "v:0"))
        // the second image shows whole beneath the first
        val picture = ImageIO.read(first)
        // Row 49 is the red image's last row; the green one starts right after the gap, and its
        // last row is 79 below that.
        assertEquals(0xFF0000, picture.getRGB(50, 49) and 0xFFFFFF)
        assertEquals(0x00FF00, picture.getRGB(50, 50 + spacing) and 0xFFFFFF)
        assertEquals(0x00FF00, picture.getRGB(50, 50 + spacing + 79) and 0xFFFFFF)
        // a second stitch gets a file of its own
        assertNotEquals(first, stitch(paths))
    }
}
