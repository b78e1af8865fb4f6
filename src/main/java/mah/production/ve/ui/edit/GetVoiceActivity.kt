/*
 * Extracts the audio of a video, named by the video_path intent extra, into an MP3 file while
 * previewing the video. initViews must run first, because it sets the lateinit videoPath and
 * viewModel that bindListeners, setupViews and loadData read. bindListeners asks VideoEditModel to
 * load the video info, and loadData stores it in outputInfo. Only after that does
 * onExportRequested build the FFmpeg argument list, show an ExportDialog and start the run. The
 * subscriber in rxFFmpeg drives the dialog's progress and, on finish, offers the new file in
 * ExportVoiceDialog.
 */
package mah.production.ve.ui.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.Toast

import com.google.android.exoplayer2.util.Log

import app.video.VideoInfo
import app.ui.export.ExportActivity
import app.ui.export.ExportDialog
import app.video.editor.ui.base.VideoEditModel
import app.video.edit.ExportVoiceDialog

import common.android.ui.dialog.buildDialog

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer

import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber

import java.io.File

import kotlinx.android.synthetic.main.activity_get_voice.*

import mah.production.ve.framework.plugin.BasePlugin
import mah.production.ve.plugin.VideoPlayerPlugin
import mah.production.ve_gif.R

class GetVoiceActivity : ExportActivity() {

    private lateinit var videoPath: String
    /**
     * Set on each emission of the view model's videoInfo and read only when export is requested.
     */
    private var outputInfo: VideoInfo? = null


    private val playerPlugin = VideoPlayerPlugin()

    override fun onDestroy() {
        super.onDestroy()
        exportDialog?.dismiss()
    }


    private lateinit var viewModel: VideoEditModel

    override fun loadData() {
        viewModel.videoInfo.observe(this,
            Observer { videoInfo ->
                outputInfo = videoInfo
            })
    }

    override fun setupViews() {
        Log.d(logTag, "videoPath: $videoPath")

        setupToolbar(R.string.get_voice)

        simpleExoPlayerView.apply {
            playerPlugin.preparePlayer(this, exoPlayerControls, videoPath)
        }
    }

    override fun onExportRequested() {
        // Export requests made before the video info has arrived return without doing anything.
        val info = outputInfo ?: return

        var folderFile =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "JJ-MP3/")
        if (!folderFile.exists()) {
            folderFile.mkdirs()
        }
        // The millisecond timestamp keeps names apart, for example SC-1700000000000.mp3 inside the
        // JJ-MP3 folder under the public Music directory.
        val outputPath =
            File(folderFile,   "SC-" + System.currentTimeMillis().toString() +".mp3")
                .absolutePath

        // Reads the input video and writes MP3 at a 16000 Hz sample rate to outputPath; "ffmpeg"
        // is the first entry of the argument array.
        val commands = mutableListOf<String>().apply {
            add("ffmpeg")
            add("-i"); add(videoPath)
            add("-f")
            add("mp3")
            add("-ar")
            add("16000")
            add(outputPath)
        }
        Log.d(logTag, "FFmpeg commands: ${commands.joinToString(" ")}")
        exportDialog = ExportDialog(this)
        // Uses the first loaded frame, so the video info must hold at least one frame or this line
        // throws.
        exportDialog?.show(info.width, info.height, info.frames[0])
        rxFFmpeg(commands = commands.toTypedArray(), outputPath = outputPath)
    }

    private fun rxFFmpeg(commands: Array<String>, outputPath: String) {
        val subscriber: RxFFmpegSubscriber = object : RxFFmpegSubscriber() {

            // On error the dialog is dismissed, and no file is scanned or offered to the user.
            override fun onError(message: String) {
                Log.d(logTag, "FFmpeg onError $message")
                Toast.makeText(this@GetVoiceActivity, message, Toast.LENGTH_SHORT).show()
                exportDialog?.dismiss()
            }

            override fun onFinish() {
                Log.d(logTag, "FFmpeg onFinish")

                // Let the media scanner index the new audio file
                baseContext.sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(File(outputPath)))
                )
                exportDialog?.completeProgress()

                // Runs after completeProgress, so the progress dialog is already finished when the
                // result dialog opens.
                buildDialog(this@GetVoiceActivity, ExportVoiceDialog(this@GetVoiceActivity, outputPath)).show()
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                // progressTime is divided by 1_000_000 to log seconds, so 2_500_000 logs 2.5.
                Log.d(logTag, "FFmpeg 已处理progressTime:${progressTime.toDouble() / 1_000_000}秒")
                exportDialog?.progressBar?.progress = progress.toDouble()
            }

            override fun onCancel() {
                Log.d(logTag, "FFmpeg onCancel")
            }

        }
        exportSubscription = RxFFmpegInvoke.getInstance()
            .runCommandRxJava(commands).a(subscriber)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_get_voice)
        // The !! throws if the activity was started without the video_path extra.
        videoPath = intent.getStringExtra("video_path")!!
        viewModel = ViewModelProvider(this).get(
            VideoEditModel::class.java)
    }

    override fun bindListeners() {
        viewModel.loadVideoInfo(videoPath, 1)
    }

    override fun createPlugins(): List<BasePlugin> = listOf(playerPlugin)
}
