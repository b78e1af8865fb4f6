/*
 * Runs an FFmpeg command, passed in by the launching intent, on a video and saves the result to
 * the public Movies folder. initViews reads the video path and command template from the intent,
 * bindListeners asks the ExportViewModel to load video info, and the loadData observer stores that
 * info and hands it to the edit menu plugin. On export, the template's input and output
 * placeholder arguments are swapped for real paths and a progress dialog is shown. The RxFFmpeg
 * subscription then drives the dialog until the file is scanned, recorded in the database and
 * reported.
 */
package mah.production.ve.ui.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.data.production.Production
import app.ui.export.ExportActivity
import app.ui.export.ExportDialog
import app.ui.export.ExportViewModel
import app.video.VideoInfo
import com.google.android.exoplayer2.util.Log
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File
import kotlinx.android.synthetic.main.activity_video_common_edit.*
import mah.production.ve.framework.plugin.BasePlugin
import mah.production.ve.plugin.VideoPlayerPlugin
import mah.production.ve.plugin.menu.VideoEditMenuPlugin
import mah.production.ve.repository.db.ProDatabase
import mah.production.ve_gif.R

class VideoCommonEditActivity : ExportActivity() {

    private val videoPlayerPlugin = VideoPlayerPlugin()
    private val videoEditMenuPlugin = VideoEditMenuPlugin()

    private lateinit var viewModel: ExportViewModel
    /**
     * Stays null until the view model first emits, and until then onExportRequested does nothing.
     */
    private var videoInfo: VideoInfo? = null
    private lateinit var videoPath: String
    /**
     * Argument template with placeholder markers. Each export copies it, so the markers remain for
     * later exports.
     */
    private lateinit var ffmpegCommand: ArrayList<String>

    override fun onDestroy() {
        super.onDestroy()
        // Closes any export dialog still showing so it does not outlive the activity.
        exportDialog?.dismiss()
    }

    override fun loadData() {
        viewModel.videoInfo.observe(this, Observer {
            videoInfo = it
            videoEditMenuPlugin.setEditor(it)
            // Hides the loading indicator once info arrives, which is also when export becomes
            // possible.
            progressBar.visibility = View.GONE
        })
    }

    override fun setupViews() {
        setupToolbar(intent.getIntExtra("title_res", 0))
        videoPlayerPlugin.preparePlayer(simpleExoPlayerView, exoPlayerControls, videoPath)
        videoEditMenuPlugin.updateTabs(menuRootView, null)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_video_common_edit)
        // The !! operators throw if either extra is missing, and the lateinit fields set here are
        // read by setupViews, bindListeners and export.
        videoPath = intent.getStringExtra("video_path")!!
        ffmpegCommand = intent.getStringArrayListExtra("ffmpeg_command")!!
        viewModel = ViewModelProvider(this).get(ExportViewModel::class.java)
    }

    override fun bindListeners() {
        viewModel.loadVideoInfo(videoPath)
    }

    override fun createPlugins(): List<BasePlugin> {
        return listOf(videoPlayerPlugin, videoEditMenuPlugin)
    }

    override fun onExportRequested() {
        videoInfo?.let {
            val outPutFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "JJ-Video/")
            if (!outPutFile.exists()) {
                outPutFile.mkdirs()
            }
            // The file name comes from the current time in milliseconds, such as SC-123.mp4.
            val videoName = "SC-" + System.currentTimeMillis().toString() + ".mp4"
            val outputPath = File(outPutFile, videoName).absolutePath
            val commandList: ArrayList<String> = ArrayList(ffmpegCommand)
            // Replace the placeholder arguments with the real input and output paths
            val STR_INPUT_PATH = "###input_path###"
            val inputIndex = commandList.indexOfFirst { it.contains(STR_INPUT_PATH) }
            // The whole argument containing the marker is replaced, not just the marker text, and
            // a match at index 0 is left unchanged.
            if (inputIndex > 0) commandList[inputIndex] = videoPath
            val STR_OUT_PATH = "###output_path###"
            val outIndex = commandList.indexOfFirst { it.contains(STR_OUT_PATH) }
            if (outIndex > 0) commandList[outIndex] = outputPath


            Log.d(logTag, "FFmpeg commands: " + commandList.joinToString(separator = " "))

            exportDialog = ExportDialog(this)
            // frames[0] needs the loaded info to hold at least one frame. The subscription is kept
            // in exportSubscription.
            exportDialog?.show(it.width, it.height, it.frames[0]).also {
                exportSubscription = RxFFmpegInvoke.getInstance().runCommandRxJava(commandList.toTypedArray()).subscribeWith(object : RxFFmpegSubscriber() {
                    override fun onFinish() {
                        Log.d(logTag, "FFmpeg onFinish")
                        // Asks the media scanner to index the new file so that other apps can list
                        // it.
                        baseContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(outputPath))))
                        // Records the exported path in the app database before the success screen
                        // is shown.
                        val production = Production(null, outputPath, 0, null, null, null, null, 0L, 0xFD)
                        ProDatabase.companion.insertPro(production)
                        exportDialog?.completeProgress()
                        showExportSuccess(production)
                    }

                    override fun onProgress(progress: Int, progressTime: Long) {
                        // progressTime is divided by one million for the log, and progress is
                        // passed to the dialog bar as a double.
                        Log.d(logTag, "FFmpeg 已处理progressTime:" + progressTime / 1000000.0 + "秒")
                        exportDialog?.progressBar?.setProgress(progress.toDouble())
                    }

                    override fun onCancel() {
                        Log.d(logTag, "FFmpeg onCancel")
                    }

                    override fun onError(message: String) {
                        Log.d(logTag, "FFmpeg onError " + message)
                        // On failure the message is shown and the dialog closed, and no database
                        // record is made.
                        Toast.makeText(this@VideoCommonEditActivity, message, Toast.LENGTH_SHORT).show()
                        exportDialog?.dismiss()
                    }

                })
            }

        }
    }

}
