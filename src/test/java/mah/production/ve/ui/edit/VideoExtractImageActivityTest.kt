/*
 * Creates a 2-second 160x120 clip, opens the screenshot screen on it as the route screen would,
 * exports, and checks that the saved image has exactly the clip's frame size.
 */
package mah.production.ve.ui.edit

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TestMedia

@RunWith(RobolectricTestRunner::class)
class VideoExtractImageActivityTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun savesTheFrameAsAnImageOfTheVideosSize() {
        val video = TestMedia.video(tmp.root, "in.mp4", 160, 120, 2, false)
        // as RouteActivity starts it for the screenshot tool
        val activity = TestMedia.openExport(VideoExtractImageActivity::class.java, video)

        val out = TestMedia.export(activity, 1)
        // Each probe prints the first video stream's width and height, so equal strings mean equal
        // dimensions.
        assertEquals(TestMedia.probe(video, "stream=width,height", "v:0"), TestMedia.probe(out, "stream=width,height", "v:0"))
    }
}
