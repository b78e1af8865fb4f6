/*
 * Drives the subtitle screen. Typed text becomes a sticker on the panel, the color swatches and
 * the size bar restyle it, and a long press removes it. An export then burns a fresh sticker into
 * the clip. The last part maps the sticker's panel rectangle onto the 160x120 frame and counts
 * pixels whose value moved, showing the text landed where it was shown.
 */
package mah.production.ve.ui.edit

import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.jaygoo.widget.RangeSeekBar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import mah.production.ve.view.StickerPanelLayout
import mah.production.ve.view.sticker.StickerTextView
import mah.production.ve_gif.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import testing.TestMedia
import video.edit.tabs.ColorPalette

/** Native graphics, so the sticker's text is really drawn into the PNG the export overlays. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoSubtitleActivityTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun burnsTheTypedTextIntoTheVideo() {
        val video = TestMedia.video(tmp.root, "in.mp4", 160, 120, 2, false)
        // as RouteActivity starts it for the subtitle tool
        val activity = TestMedia.openExport(VideoSubtitleActivity::class.java, video)
        val panel = activity.findViewById<StickerPanelLayout>(R.id.stickerPanel)
        // Adds a sticker and waits until it is laid out with a non-zero width; it always reads
        // child 0, so the panel must be empty before each call.
        val add = {
            activity.findViewById<EditText>(R.id.subtitleEt).setText("HELLO")
            activity.findViewById<View>(R.id.addSubtitle).performClick()
            assertTrue(TestMedia.waitUntil({ panel.getChildAt(0)?.width ?: 0 > 0 }, 5000))
            panel.getChildAt(0) as StickerTextView
        }

        var sticker = add()
        assertEquals("HELLO", sticker.text.toString())
        // The sixth swatch must give the sixth palette color.
        activity.findViewById<ViewGroup>(R.id.colorWrapper).getChildAt(5).performClick()
        assertEquals(ContextCompat.getColor(activity, ColorPalette.colors[5]), sticker.currentTextColor)
        activity.findViewById<RangeSeekBar>(R.id.rangeSeekBarSize).setProgress(60f)
        // Bar progress 60 is expected as 60 sp, converted to pixels with this display's metrics.
        val sp60 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 60f, activity.resources.displayMetrics)
        assertEquals(sp60, sticker.textSize, 0.5f)

        // a long press removes it
        val now = SystemClock.uptimeMillis()
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // Advancing the main looper past the long-press timeout, with no ACTION_UP sent, lets the
        // long press fire.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
        assertEquals(0, panel.childCount)

        sticker = add()
        val out = TestMedia.export(activity, 0)
        assertEquals(TestMedia.probe(video, "stream=width,height", "v:0"), TestMedia.probe(out, "stream=width,height", "v:0"))
        assertEquals(TestMedia.duration(video), TestMedia.duration(out), 0.2)

        // the sticker's place on the panel, at the video's scale, as the export overlays it
        val sx = 160f / panel.width
        val sy = 120f / panel.height
        val (before, after) = TestMedia.gray(video) to TestMedia.gray(out)
        var changed = 0
        for (y in (sticker.y * sy).toInt() until ((sticker.y + sticker.height) * sy).toInt()) {
            for (x in (sticker.x * sx).toInt() until ((sticker.x + sticker.width) * sx).toInt()) {
                // Pixels are indexed row by row at the clip's 160 width; a difference above 64
                // counts as a drawn pixel.
                if (abs(before[y * 160 + x] - after[y * 160 + x]) > 64) changed++
            }
        }
        assertTrue("changed pixels: $changed", changed > 20)
    }
}
