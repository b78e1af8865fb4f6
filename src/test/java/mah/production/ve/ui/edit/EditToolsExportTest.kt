/*
 * Every case makes a fresh 160x120, 4 s test video with no sound and starts a tool screen on it.
 * It waits for ExportViewModel to publish the video info before touching any control. Timeline
 * handles and the crop overlay are moved with synthetic touch streams, TestMedia.export produces
 * the result, and TestMedia's probes check its size, duration, format or gray pixels. The last
 * case creates screens without starting them, to show that export does nothing while there is no
 * info.
 */
package mah.production.ve.ui.edit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.lib.core.ext.widget.CutView
import app.ui.export.ExportActivity
import app.ui.export.ExportViewModel
import java.io.File
import kotlin.math.abs
import mah.production.ve.framework.widget.timeline.AXVideoTimelineView
import mah.production.ve_gif.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestMedia

/** Cut, video to GIF, crop and rotate: each screen started with video_path, driven by its controls, exported. */
@RunWith(RobolectricTestRunner::class)
class EditToolsExportTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var video: File

    @Before
    fun media() {
        // Runs before every test. The false flag gives a clip with no audio track, the same flag
        // the speed test's silent clip uses.
        video = TestMedia.video(tmp.root, "in.mp4", 160, 120, 4, false)
    }

    private fun intent(cls: Class<out Activity>) =
        Intent(RuntimeEnvironment.getApplication(), cls).putExtra("video_path", video.path)

    /** Starts the screen as its caller does and waits until its video info has loaded. */
    private fun <T : ExportActivity> start(cls: Class<T>, intent: Intent = intent(cls)): T {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // A ViewModelProvider on the same activity returns the screen's own ExportViewModel, so
        // this videoInfo is the one the screen fills.
        val info = ViewModelProvider(activity).get(ExportViewModel::class.java).videoInfo
        assertTrue(TestMedia.waitUntil({ info.value != null }, 10000))
        return activity
    }

    /** Drags the timeline's handles from the ends to the given fractions. */
    private fun drag(activity: Activity, start: Float, end: Float) {
        val timeline = activity.findViewById<AXVideoTimelineView>(R.id.axView)
        // Each handle is taken as 12 dp wide, and the movable strip lies between the two handles,
        // so a fraction f lands at x = handle + f * strip. For example, at density 1 and width
        // 320: handle 12, strip 296, and 0.25 gives 86.
        val handle = timeline.resources.displayMetrics.density * 12
        val strip = timeline.width - 2 * handle
        // The left handle is dragged first, from 0 to start, then the right one from 1 to end.
        // Each drag is a down, move and up at y 10.
        for ((from, to) in listOf(0f to start, 1f to end)) {
            for ((action, fraction) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
                val now = SystemClock.uptimeMillis()
                timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, action, handle + fraction * strip, 10f, 0))
            }
        }
    }

    /**
     * The probe prints width and height on separate lines, and joining them gives a string such as
     * 120x160.
     */
    private fun size(file: File) = TestMedia.probe(file, "stream=width,height", "v:0").replace("\n", "x")

    @Test
    fun cutsTheChosenRange() {
        val activity = start(VideoEditActivity::class.java)
        drag(activity, 0.25f, 0.75f)
        // A quarter of the 4 s clip is 1000 ms. The 20 ms slack covers rounding of the touch
        // position.
        assertEquals(1000f, activity.startTime, 20f)
        // Half of the 4 s clip is 2 s, checked with 0.3 s of slack.
        assertEquals(2.0, TestMedia.duration(TestMedia.export(activity, 0)), 0.3)
    }

    @Test
    fun turnsTheChosenRangeIntoAGif() {
        val activity = start(VideoGifActivity::class.java, intent(VideoGifActivity::class.java).putExtra("video_to_gift", true))
        drag(activity, 0.25f, 0.75f)
        val gif = TestMedia.export(activity, 1)
        assertEquals("gif", TestMedia.probe(gif, "format=format_name", null))
        assertEquals(2.0, TestMedia.duration(gif), 0.3)
    }

    @Test
    fun cropsToTheRatioOfTheInputs() {
        val activity = start(VideoCropActivity::class.java)
        val wrapper = activity.findViewById<ViewGroup>(R.id.cutViewWrapper)
        // Waits up to 5 s for the wrapper's second child to exist and have a non-zero width, so
        // its rect is not read before it is sized.
        assertTrue(TestMedia.waitUntil({ wrapper.getChildAt(1)?.width ?: 0 > 0 }, 5000))
        val cut = wrapper.getChildAt(1) as CutView
        activity.findViewById<View>(R.id.w9h16).performClick()
        // After the 9:16 button, the crop rect's width over height must be about 0.5625.
        assertEquals(9 / 16.0, ((cut.rectRight - cut.rectLeft) / (cut.rectBottom - cut.rectTop)).toDouble(), 0.01)
        // Typing 1 and 1 sets a square ratio. On the 160x120 source the largest square is 120x120,
        // which is what the export must give.
        activity.findViewById<EditText>(R.id.width).setText("1")
        activity.findViewById<EditText>(R.id.height).setText("1")
        activity.findViewById<View>(R.id.quickExport).performClick()
        assertEquals("120x120", size(TestMedia.export(activity, 0)))
    }

    @Test
    fun cropsTheDraggedRectangleOfAVideoLargerThanTheView() {
        // Reassigned before start, so intent() reads this 640x480, 1 s clip's path when it builds
        // the intent.
        video = TestMedia.video(tmp.root, "large.mp4", 640, 480, 1, false)
        val activity = start(VideoCropActivity::class.java)
        val wrapper = activity.findViewById<ViewGroup>(R.id.cutViewWrapper)
        assertTrue(TestMedia.waitUntil({ wrapper.getChildAt(1)?.width ?: 0 > 0 }, 5000))
        val cut = wrapper.getChildAt(1) as CutView
        val player = activity.findViewById<View>(R.id.simpleExoPlayerView)
        // the overlay covers the video fitted into the player view, keeping its ratio
        assertTrue(cut.left >= player.left && cut.top >= player.top && cut.right <= player.right && cut.bottom <= player.bottom)
        // Fitted means one side fills the player view while the other side is left short.
        assertTrue(cut.width == player.width || cut.height == player.height)
        assertEquals(640 / 480.0, cut.width / cut.height.toDouble(), 0.01)
        // the bottom right corner dragged to the middle: the top left quarter of the video
        for ((action, fraction) in listOf(MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_UP to 0.5f)) {
            val now = SystemClock.uptimeMillis()
            cut.dispatchTouchEvent(MotionEvent.obtain(now, now, action, cut.width * fraction, cut.height * fraction, 0))
        }
        assertEquals("320x240", size(TestMedia.export(activity, 0)))
    }

    @Test
    fun rotatesByAQuarterTurn() {
        val activity = start(VideoRotateActivity::class.java)
        activity.findViewById<View>(R.id.rotateVideo).performClick()
        // A quarter turn swaps the sides, so 160x120 becomes 120x160.
        assertEquals("120x160", size(TestMedia.export(activity, 0)))
    }

    @Test
    fun noActionAndFlipsPressedTwiceExportTheVideoAsItIs() {
        val activity = start(VideoRotateActivity::class.java)
        // Gray samples of the source are compared after each of three exports: with no action,
        // after two horizontal flips, and after two vertical flips.
        val source = TestMedia.gray(video)
        for (flip in listOf(0, R.id.horizontalRotateImage, R.id.verticalRotateImage)) {
            // 0 stands for no action. Two presses of the same flip are expected to cancel out.
            if (flip != 0) repeat(2) { activity.findViewById<View>(flip).performClick() }
            val out = TestMedia.gray(TestMedia.export(activity, 0))
            // a mirrored test pattern differs by far more than the encoding does
            assertTrue(source.indices.sumOf { abs(source[it] - out[it]) } < 8 * source.size)
        }
    }

    @Test
    fun exportBeforeTheVideoInfoDoesNothing() {
        for (cls in listOf(VideoEditActivity::class.java, VideoGifActivity::class.java, VideoCropActivity::class.java, VideoRotateActivity::class.java)) {
            // created but not started: the info observer is not yet active, so the screen has no info
            val activity = Robolectric.buildActivity(cls, intent(cls)).create().get()
            // Idling runs whatever create posted, so that work has happened before export is
            // tried.
            shadowOf(Looper.getMainLooper()).idle()
            // crop's screen laid out by hand: its overlay is there, so only the missing info holds its export back
            if (activity is VideoCropActivity) {
                val content = activity.findViewById<View>(android.R.id.content)
                // The content is measured and laid out by hand at exactly 320 by 470, because the
                // activity was never resumed.
                content.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
                content.layout(0, 0, 320, 470)
                shadowOf(Looper.getMainLooper()).idle()
                // Two children mean the crop overlay was added next to the first child.
                assertEquals(2, activity.findViewById<ViewGroup>(R.id.cutViewWrapper).childCount)
            }
            shadowOf(activity).clickMenuItem(R.id.video_export)
            // Each screen must have no export dialog and no started activity, which shows the
            // click was ignored.
            assertNull(cls.simpleName, activity.exportDialog)
            assertNull(cls.simpleName, shadowOf(activity).nextStartedActivity)
        }
    }
}
