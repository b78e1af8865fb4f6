/*
 * Covers the remaining tool screens: speed, resolution, reverse, sound removal, adding music and
 * extracting sound, plus the failure and leave-early paths. launch builds each screen with the
 * extras its caller passes and waits up to 20 s for the video info. GetVoiceActivity keeps that
 * info in VideoEditModel, and the other screens keep it in ExportViewModel. Clips with sound come
 * from video(), and results are checked through TestMedia's probes of streams, sizes and
 * durations.
 */
package mah.production.ve.ui.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import app.ui.export.ExportActivity
import app.ui.export.ExportViewModel
import app.video.FfmpegCommands
import app.video.editor.ui.base.VideoEditModel
import com.jaygoo.widget.RangeSeekBar
import java.io.File
import mah.production.ve.repository.db.ProDatabase
import mah.production.ve.ui.home.RouteActivity
import mah.production.ve_gif.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import testing.TestMedia

@RunWith(RobolectricTestRunner::class)
class ToolScreensTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * The file is named v<width>-<seconds>.mp4, so video() writes v320-2.mp4. The height is not
     * part of the name.
     */
    private fun video(w: Int = 320, h: Int = 240, s: Int = 2) = TestMedia.video(tmp.root, "v$w-$s.mp4", w, h, s, true)

    /** Starts the screen with the extras its caller passes; waits for the video info unless told not to. */
    private fun <T : ExportActivity> launch(cls: Class<T>, path: String, wait: Boolean = true): ActivityController<T> {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls).putExtra("video_path", path)
        // as MainMenuClickListener case 10 (remove sound) passes them
        if (cls == VideoCommonEditActivity::class.java) intent.putExtra("title_res", R.string.video_delete_voice)
            .putStringArrayListExtra("ffmpeg_command", FfmpegCommands.commandArgs)
        val c = Robolectric.buildActivity(cls, intent).setup()
        val model = ViewModelProvider(c.get()).get(if (cls == GetVoiceActivity::class.java) VideoEditModel::class.java else ExportViewModel::class.java)
        // wait=false is for sources whose info never arrives, such as the unreadable path below.
        if (wait) assertTrue(TestMedia.waitUntil({ model.videoInfo.value != null }, 20000))
        return c
    }

    private fun <T : ExportActivity> start(cls: Class<T>, path: String, wait: Boolean = true) = launch(cls, path, wait).get()

    /**
     * One codec_type per stream, in stream order, for example video then audio.
     */
    private fun streams(f: File) = TestMedia.probe(f, "stream=codec_type", null).lines()

    /** Picks an audio file as RouteActivity (route type 4) answers the request. */
    private fun pickAudio(a: VideoAddVoiceActivity, audio: File) {
        a.findViewById<View>(R.id.addVoice).performClick()
        // The add voice button must ask RouteActivity for a result, with route type 4.
        val request = shadowOf(a).nextStartedActivityForResult
        assertEquals(RouteActivity::class.java.name, request.intent.component!!.className)
        assertEquals(4, request.intent.getIntExtra("route_type_key", 0))
        // Cleared so that later peekNextStartedActivity checks only see what export starts.
        shadowOf(a).clearNextStartedActivities()
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("result_file_path ", Uri.fromFile(audio).toString()))
    }

    @Test
    fun speedAtTwoTimesHalvesTheDuration() {
        val a = start(VideoSpeedActivity::class.java, video().path)
        val bar = a.findViewById<RangeSeekBar>(R.id.rangeSeekBar)
        // a touch at two thirds of the track: 50 is 1x, each 16.67 more doubles the rate
        val x = (bar.width - bar.progressWidth) / 2f + bar.progressWidth * 2 / 3f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the same point act as a tap on the track.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10f, 0))
        }
        val out = TestMedia.export(a, 0)
        // the 10 fps output keeps its last frames a little longer
        assertEquals(1.0, TestMedia.duration(out), 0.25)
        // The sound is kept, changed to the new speed, so both streams remain.
        assertEquals(listOf("video", "audio"), streams(out))
        // a video with no sound changes speed too
        val silent = TestMedia.video(tmp.root, "silent.mp4", 160, 120, 2, false)
        assertEquals(listOf("video"), streams(TestMedia.export(start(VideoSpeedActivity::class.java, silent.path), 0)))
    }

    @Test
    fun resolutionTagAndStepGiveThatEvenSize() {
        val a = start(VideoDpiActivity::class.java, video(640, 480).path)
        // its one tab is open from the start
        assertTrue(a.findViewById<View>(R.id.suggestDpiWrapper).isShown)
        a.findViewById<ViewGroup>(R.id.suggestDpiWrapper).findViewWithTag<View>("480").performClick()
        // + adds two pixels of width: 482 wide, 361.5 high made even
        a.findViewById<View>(R.id.add).performClick()
        // The probe gives width and height on separate lines.
        assertEquals("482\n362", TestMedia.probe(TestMedia.export(a, 0), "stream=width,height", "v:0"))
    }

    @Test
    fun reverseKeepsTheDuration() {
        val source = video()
        val out = TestMedia.export(start(VideoBackRunActivity::class.java, source.path), 0)
        // Reversing must keep the length within 0.15 s.
        assertEquals(TestMedia.duration(source), TestMedia.duration(out), 0.15)
    }

    @Test
    fun removeSoundLeavesNoAudioStream() {
        val a = start(VideoCommonEditActivity::class.java, video().path)
        // The progress bar must be hidden once the info has loaded.
        assertEquals(View.GONE, a.findViewById<View>(R.id.progressBar).visibility)
        assertEquals(listOf("video"), streams(TestMedia.export(a, 0)))
    }

    @Test
    fun addMusicReplacesTheSoundAndStopsAtTheShorter() {
        val audio = File(tmp.root, "a.m4a")
        // A 1 s, 880 Hz sine at 22050 Hz. Its sample rate in the output shows the music was used
        // rather than the clip's own sound.
        TestMedia.run("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=880:duration=1:sample_rate=22050", audio.path)
        val a = start(VideoAddVoiceActivity::class.java, video(s = 4).path)
        // Export before any audio is chosen only shows a toast and starts nothing.
        shadowOf(a).clickMenuItem(R.id.video_export)
        assertEquals(a.getString(R.string.please_select_audio_file), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(a).peekNextStartedActivity())
        pickAudio(a, audio)
        a.findViewById<CheckBox>(R.id.replaceSourceAudio).performClick()
        val out = TestMedia.export(a, 0)
        assertEquals("22050", TestMedia.probe(out, "stream=sample_rate", "a:0"))
        // the 1 s of music ends the 4 s clip (the copied video stops at the packet after it)
        assertEquals(1.0, TestMedia.probe(out, "stream=duration", "a:0").toDouble(), 0.1)
        // Under 2 s from a 4 s clip: the shorter stream ends the output.
        assertTrue(TestMedia.duration(out) < 2)
    }

    @Test
    fun extractSoundWritesAnMp3NamedByTheDialog() {
        val a = start(GetVoiceActivity::class.java, video().path)
        shadowOf(a).clickMenuItem(R.id.video_export)
        // Extraction ends in an alert dialog, not a success screen. The test waits up to 60 s for
        // it.
        assertTrue(TestMedia.waitUntil({ ShadowAlertDialog.getLatestAlertDialog() != null }, 60000))
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        // The mp3 path is the first run of non-space characters that starts with a slash and ends
        // in .mp3. The whole message must then equal the string resource formatted with that path.
        val mp3 = File(Regex("/\\S+\\.mp3").find(message)!!.value)
        assertEquals(a.getString(R.string.export_voice_success, mp3.path), message)
        assertEquals("mp3", TestMedia.probe(mp3, "format=format_name", null))
        assertEquals(listOf("audio"), streams(mp3))
        assertNull(shadowOf(a).peekNextStartedActivity())
    }

    @Test
    fun aFailedExportClosesItsDialog() {
        val audio = video()
        val clip = video(s = 1)
        for (cls in listOf(VideoEditActivity::class.java, VideoDpiActivity::class.java, VideoAddVoiceActivity::class.java,
                GetVoiceActivity::class.java)) {
            val copy = clip.copyTo(File(tmp.root, cls.simpleName + ".mp4"))
            TestMedia.register(copy)
            val a = start(cls, copy.path)
            if (a is VideoAddVoiceActivity) pickAudio(a, audio)
            // the clip is gone by the time it is exported, so ffmpeg fails
            copy.delete()
            shadowOf(a).clickMenuItem(R.id.video_export)
            // The export dialog must exist and no longer be showing. A null dialog keeps the wait
            // failing, because null == false is false.
            assertTrue(cls.name, TestMedia.waitUntil({ a.exportDialog?.dialog?.isShowing == false }, 20000))
            // A failed export starts no success screen.
            assertNull(cls.name, shadowOf(a).peekNextStartedActivity())
        }
    }

    @Test
    fun leavingDuringAnExportStopsIt() {
        val path = video(s = 3).path
        val rows = ProDatabase.companion.getInstance(RuntimeEnvironment.getApplication()).productionDao
        // The count is taken first because the shared database may already hold rows from other
        // tests.
        val before = rows.observeAllRx().blockingGet().size
        for (cls in listOf(VideoBackRunActivity::class.java, VideoCommonEditActivity::class.java)) {
            val c = launch(cls, path)
            shadowOf(c.get()).clickMenuItem(R.id.video_export)
            // The export is started and the screen is destroyed straight away.
            c.pause().stop().destroy()
        }
        // time enough for every export to have finished, had it gone on
        TestMedia.waitUntil({ false }, 3000)
        // Neither a success screen nor a new row may appear.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        assertEquals(before, rows.observeAllRx().blockingGet().size)
    }

    @Test
    fun exportBeforeTheVideoInfoHasLoadedDoesNothing() {
        val path = File(tmp.root, "unreadable.mp4").path
        // Robolectric's retriever is told to throw for this path, so the video info never loads.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(path), IllegalArgumentException())
        for (cls in listOf(VideoSpeedActivity::class.java, VideoDpiActivity::class.java, VideoBackRunActivity::class.java,
                VideoCommonEditActivity::class.java, VideoAddVoiceActivity::class.java, GetVoiceActivity::class.java)) {
            val a = start(cls, path, false)
            // The music is still picked, so only the missing info can hold the export back.
            if (a is VideoAddVoiceActivity) pickAudio(a, video())
            shadowOf(a).clickMenuItem(R.id.video_export)
            // A condition that never holds gives a plain 300 ms wait.
            TestMedia.waitUntil({ false }, 300)
            assertNull(cls.name, shadowOf(a).peekNextStartedActivity())
            // Neither a next screen nor a dialog may appear.
            assertNull(cls.name, ShadowAlertDialog.getLatestDialog())
        }
    }
}
