/*
 * Runs an FFmpeg command line typed by the user through RxFFmpegInvoke and shows its output.
 * bindListeners puts two callback objects into static Config fields, and each writes a line to the
 * log and the logs view, then scrolls scrollView to the bottom. onExportRequested splits the typed
 * text into arguments and hands the run to FFmpegCommandSubscriber, guarded by commandStarted.
 * onDestroy clears both Config fields again.
 */
package mah.production.ve.ui.edit

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.arthenica.mobileffmpeg.Config
import com.google.android.exoplayer2.util.Log

import app.ui.export.ExportActivity
import app.video.edit.FFmpegCommandSubscriber
import app.video.editor.ui.edit.FFmpegCommandViewModel

import androidx.lifecycle.ViewModelProvider

import h.b.a.c
import h.b.a.d_2
import h.b.a.h_2
import h.b.a.i_2

import io.microshow.rxffmpeg.RxFFmpegInvoke

import kotlinx.android.synthetic.main.activity_ffmpeg_command.*

import mah.production.ve_gif.R

class FFmpegCommandActivity : ExportActivity() {
    override fun bindListeners() {
        Config.a = object : c {
            override fun a(message: d_2) {
                Log.d("mobile-ffmpeg", message.a)
                // Each message gets its own trailing newline, so the logs view only grows for the
                // life of the activity.
                logs.append(message.a)
                logs.append("\n")
                scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
        Config.c = object : i_2 {
            override fun a(statistics: h_2) {
                // Formats two integer values from statistics into one line; with 120 and 4000 it
                // reads "frame: 120, time: 4000".
                val log =
                    String.format(
                        "frame: %d, time: %d",
                        statistics.a,
                        statistics.e
                    )
                Log.d("mobile-ffmpeg", log)
                logs.append(log)
                logs.append("\n")
                scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    @JvmField var commandStarted = false

    override fun onExportRequested() {
        val commandEdit = command
        // A request while a command runs does nothing; FFmpegCommandSubscriber clears the flag when
        // the command finishes or fails.
        if (!commandStarted) {
            commandStarted = true
            try {
                (commandEdit as? EditText)?.text?.toString()?.let { ffmpegCommand ->
                    Log.d(logTag, "command: $ffmpegCommand")
                    // Splits on single spaces, so "-i in.mp4 out.gif" gives three arguments and no
                    // argument can hold a space; the subscription is kept in exportSubscription.
                    exportSubscription = RxFFmpegInvoke.getInstance()
                        .runCommandRxJava(ffmpegCommand.split(" ").toTypedArray())
                        .a(
                            FFmpegCommandSubscriber(this))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                Toast.makeText(this, e.message ?: "", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The static fields outlive the activity, so they are cleared here to stop them holding
        // callbacks that refer to this activity's views.
        Config.a = null
        Config.c = null
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_ffmpeg_command)
        val viewModel = ViewModelProvider(this).get(
            FFmpegCommandViewModel::class.java)
    }


    override fun setupViews() {
        setupToolbar(R.string.ffmpeg_command)
    }
}
