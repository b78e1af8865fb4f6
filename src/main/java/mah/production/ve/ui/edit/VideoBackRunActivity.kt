/*
 * Reverses both the picture and the sound of the video named by the "video_path" extra, and saves
 * the result as a new MP4 through FFmpeg. initViews reads the path and obtains ExportViewModel,
 * bindListeners asks it to load the video's details, and loadData stores each emitted VideoInfo;
 * onExportRequested does nothing until that value has arrived. RxFFmpeg runs the command. On
 * success its subscriber updates the export dialog, registers the file with the media scanner and
 * records it in ProDatabase; on error it shows the message and closes the dialog.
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
import app.ui.export.ExportViewModel

import androidx.lifecycle.ViewModelProvider

import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber

import java.io.File
import java.util.ArrayList

import app.data.production.Production
import kotlinx.android.synthetic.main.activity_video_back_run.*
import mah.production.ve.framework.plugin.BasePlugin
import mah.production.ve.plugin.VideoPlayerPlugin
import mah.production.ve.repository.db.ProDatabase
import mah.production.ve_gif.R

/**
 * 视频倒放
 */
class VideoBackRunActivity : ExportActivity() {

    private lateinit var videoPath: String

    private lateinit var viewModel: ExportViewModel
    private var videoInfo: VideoInfo? = null

    private val playerPlugin = VideoPlayerPlugin()

    override fun onDestroy() {
        super.onDestroy()
        exportDialog?.dismiss()
    }

    override fun createPlugins(): List<BasePlugin> {
        return listOf(playerPlugin)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_video_back_run)

        // The non-null assertion means the screen cannot start without this extra.
        videoPath = intent.getStringExtra("video_path")!!

        viewModel = ViewModelProvider(this).get(ExportViewModel::class.java)
    }

    override fun bindListeners() {
        viewModel.loadVideoInfo(videoPath, 1)
    }

    override fun setupViews() {
        Log.d(logTag, "videoPath: $videoPath")
        setupToolbar(R.string.video_back_play)

        playerPlugin.preparePlayer(simpleExoPlayerView, exoPlayerControls, videoPath)
    }

    override fun loadData() {
        viewModel.videoInfo.observe(this) {
            videoInfo = it
        }
    }

    override fun onExportRequested() {
        // The dialog needs the video size and first frame, so export waits until the details have
        // loaded.
        if (videoInfo == null) return

        val moviesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        val dir = File(moviesPath, "JJ-Video/")
        if (!dir.exists()) dir.mkdirs()

        // Output goes under the public Movies directory, named from the current milliseconds so
        // that exports do not collide.
        val outputPath = File(dir, "SC-" + System.currentTimeMillis() + ".mp4").absolutePath

        val cmd = ArrayList<String>()

        cmd.add("ffmpeg")
        cmd.add("-i")
        cmd.add(videoPath)
        // The reverse and areverse filters buffer the whole stream in memory before emitting
        // anything, so long clips cost a lot of memory.
        cmd.add("-vf")
        cmd.add("reverse")
        cmd.add("-af")
        cmd.add("areverse")
        // Speed preset for the encoder, which favours quick encoding over smaller files.
        cmd.add("-preset")
        cmd.add("superfast")
        cmd.add(outputPath)

        Log.d(logTag, "FFmpeg commands: " + cmd.joinToString(" "))

        // The dialog is created only after the command is built, just before FFmpeg starts.
        exportDialog = ExportDialog(this)
        exportDialog!!.show(videoInfo!!.width, videoInfo!!.height, videoInfo!!.frames[0])

        exportSubscription = RxFFmpegInvoke.getInstance()
            .runCommandRxJava(cmd.toTypedArray())
            .subscribeWith(object : RxFFmpegSubscriber() {
                override fun onFinish() {
                    Log.d(logTag, "FFmpeg onFinish")
                    // The media scanner broadcast lets galleries list the reversed clip.
                    baseContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(outputPath))))

                    // The same Production record as the add-voice screen writes, saved before the
                    // success view is shown.
                    val production = Production(null, outputPath, 0, null, null, null, null, 0L, 0xFD)
                    ProDatabase.companion.insertPro(production)

                    exportDialog?.completeProgress()
                    showExportSuccess(production)
                }

                override fun onProgress(progress: Int, progressTime: Long) {
                    Log.d(logTag, "FFmpeg 已处理progressTime:" + progressTime.toDouble() / 1000000 + "秒")
                    // Copies FFmpeg's progress percentage to the dialog.
                    exportDialog?.progressBar?.progress = progress.toDouble()
                }

                override fun onCancel() {
                    Log.d(logTag, "FFmpeg onCancel")
                }

                override fun onError(message: String) {
                    Log.d(logTag, "FFmpeg onError $message")
                    Toast.makeText(this@VideoBackRunActivity, message, Toast.LENGTH_SHORT).show()
                    // On failure nothing is saved to the database.
                    exportDialog?.dismiss()
                }
            })
    }
}
