package mah.production.ve.ui.edit

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.ui.export.ExportViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.TestMedia

@RunWith(RobolectricTestRunner::class)
class VideoExtractImageActivityTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun savesTheFrameAsAnImageOfTheVideosSize() {
        val video = TestMedia.video(tmp.root, "in.mp4", 160, 120, 2, false)
        // as RouteActivity starts it for the screenshot tool
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoExtractImageActivity::class.java).putExtra("video_path", video.path)
        val activity = Robolectric.buildActivity(VideoExtractImageActivity::class.java, intent).setup().get()
        val info = ViewModelProvider(activity).get(ExportViewModel::class.java).videoInfo
        assertTrue(TestMedia.waitUntil({ info.value != null }, 10000))

        val out = TestMedia.export(activity, 1)
        assertEquals(TestMedia.probe(video, "stream=width,height", "v:0"), TestMedia.probe(out, "stream=width,height", "v:0"))
    }
}
