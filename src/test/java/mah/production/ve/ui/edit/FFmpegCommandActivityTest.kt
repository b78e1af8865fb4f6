/*
 * Drives the free-form command screen. A command is typed, the export menu item runs it, and the
 * toast that follows reports the outcome, with finish meaning success. Each test builds and
 * resumes its own screen through setup. The second case invokes Config.a and Config.c directly and
 * checks the log view's text, then checks that destroying the screen leaves both fields null.
 */
package mah.production.ve.ui.edit

import android.widget.EditText
import android.widget.TextView
import com.arthenica.mobileffmpeg.Config
import h.b.a.d_2
import h.b.a.h_2
import java.io.File
import mah.production.ve_gif.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.TestMedia

@RunWith(RobolectricTestRunner::class)
class FFmpegCommandActivityTest {
    private val controller = Robolectric.buildActivity(FFmpegCommandActivity::class.java).setup()
    private val activity = controller.get()

    /** Types the command, presses the run (export) item and waits for the next toast; returns its text. */
    private fun run(command: String): String {
        // Counting toasts before the click lets the wait tell the new toast from earlier ones when
        // several commands run in one test.
        val toasts = ShadowToast.shownToastCount()
        activity.findViewById<EditText>(R.id.command).setText(command)
        shadowOf(activity).clickMenuItem(R.id.video_export)
        // Allows up to 30 s for the command to end.
        assertTrue(TestMedia.waitUntil({ ShadowToast.shownToastCount() > toasts }, 30000))
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun runsTypedCommandsAndRecoversFromAnError() {
        val first = File(activity.filesDir, "first.mp4")
        assertEquals("finish", run("ffmpeg -f lavfi -i testsrc=size=64x48:rate=10:duration=1 -pix_fmt yuv420p $first"))
        assertEquals(1.0, TestMedia.duration(first), 0.2)
        // A missing input must produce some other toast. The next command must still finish, which
        // shows the screen recovers from a failed run.
        assertNotEquals("finish", run("ffmpeg -i ${File(activity.filesDir, "missing.mp4")} out.mp4"))
        val second = File(activity.filesDir, "second.mp4")
        assertEquals("finish", run("ffmpeg -f lavfi -i testsrc=size=64x48:rate=10:duration=1 $second"))
        assertTrue(second.exists())
    }

    @Test
    fun logCallbacksWriteToTheLogViewUntilDestroyed() {
        Config.a!!.a(d_2("line"))
        Config.c!!.a(h_2(5, 400))
        // The text is appended in call order, each piece followed by a newline.
        assertEquals("line\nframe: 5, time: 400\n", activity.findViewById<TextView>(R.id.logs).text.toString())
        // Runs the full teardown, after which both static fields must be null.
        controller.pause().stop().destroy()
        assertNull(Config.a)
        assertNull(Config.c)
    }
}
