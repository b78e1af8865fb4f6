/*
 * Extracts a single frame from a video and saves it as a PNG. The base ExportActivity calls the
 * hooks in turn. initViews reads the path and builds the view model, and bindListeners asks the
 * view model for the video info. setupViews prepares the player, and loadData caches the info when
 * it arrives. An export request reads the player's current position and runs FFmpeg for one frame
 * at that time, showing ExportDialog with the first thumbnail. When FFmpeg finishes, the file is
 * recorded in ProDatabase before success is shown.
 */
package mah.production.ve.ui.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.data.production.Production
import app.video.VideoInfo
import app.video.editor.ext.Util
import app.ui.export.ExportActivity
import app.ui.export.ExportDialog
import app.ui.export.ExportViewModel
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Log
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File
import mah.production.ve.framework.plugin.BasePlugin
import mah.production.ve.plugin.VideoPlayerPlugin
import mah.production.ve.repository.db.ProDatabase
import mah.production.ve_gif.R

/**
 * Saves the frame at the player's position as a PNG, recorded as a production of type 1.
 */
class VideoExtractImageActivity : ExportActivity() {

    /**
     * Set from the "video_path" extra; the !! in initViews throws when that extra is absent.
     */
    private lateinit var videoPath: String

    private lateinit var viewModel: ExportViewModel
    /**
     * Filled only by the observer in loadData; it holds the size and frames the dialog needs.
     */
    private var videoInfo: VideoInfo? = null

    private val playerPlugin = VideoPlayerPlugin()

    override fun onDestroy() {
        // Dismisses a dialog left open by an export that is still running, so it does not outlive
        // the window.
        super.onDestroy()
        exportDialog?.dismiss()
    }

    override fun createPlugins(): List<BasePlugin> {
        return listOf(playerPlugin)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_player)
        videoPath = intent.getStringExtra("video_path")!!
        viewModel = ViewModelProvider(this).get(ExportViewModel::class.java)
    }

    override fun bindListeners() {
        viewModel.loadVideoInfo(videoPath, 1)
    }

    override fun setupViews() {
        setupToolbar(R.string.screenshot)

        val simpleExoPlayerView = findViewById<PlayerView>(R.id.simpleExoPlayerView)
        val exoPlayerControls = findViewById<PlayerControlView>(R.id.exoPlayerControls)
        playerPlugin.preparePlayer(simpleExoPlayerView, exoPlayerControls, videoPath)
    }

    override fun loadData() {
        viewModel.videoInfo.observe(this) {
            videoInfo = it
        }
    }

    override fun onExportRequested() {
        // Export does nothing until the video info has loaded
        val info = videoInfo ?: return

        // Output goes to Pictures/JJ-Image as SC-<current millis>.png; mkdirs creates any missing
        // parent folders.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "JJ-Image/")
        if (!dir.exists()) dir.mkdirs()
        val outputPath = File(dir, "SC-" + System.currentTimeMillis() + ".png").absolutePath

        // With no player yet, the frame at 0 is taken. Placing -ss before -i makes FFmpeg seek the
        // input before decoding, and -frames:v 1 stops it after one frame.
        val position = playerPlugin.player?.currentPosition ?: 0L
        val cmd = arrayListOf("ffmpeg", "-ss", Util.formatTime(position, true, true), "-i", videoPath, "-frames:v", "1", outputPath)
        Log.d(logTag, "FFmpeg commands: " + cmd.joinToString(" "))

        exportDialog = ExportDialog(this)
        // frames[0] must exist; an empty frame list throws here, before FFmpeg starts.
        exportDialog!!.show(info.width, info.height, info.frames[0])

        exportSubscription = RxFFmpegInvoke.getInstance()
            .runCommandRxJava(cmd.toTypedArray())
            .subscribeWith(object : RxFFmpegSubscriber() {
                override fun onFinish() {
                    // The scan broadcast lets the media store index the new PNG so it shows in
                    // galleries; the row is inserted before showExportSuccess receives it.
                    baseContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(outputPath))))

                    val production = Production(null, outputPath, 1, null, null, null, null, 0L, 0xF9)
                    ProDatabase.companion.insertPro(production)

                    exportDialog?.completeProgress()
                    showExportSuccess(production)
                }

                override fun onProgress(progress: Int, progressTime: Long) {
                    // FFmpeg's own progress value goes straight to the bar.
                    exportDialog?.progressBar?.progress = progress.toDouble()
                }

                override fun onCancel() {
                    Log.d(logTag, "FFmpeg onCancel")
                }

                override fun onError(message: String) {
                    Log.d(logTag, "FFmpeg onError $message")
                    // On failure the message is toasted and the dialog closed; no production is
                    // recorded.
                    Toast.makeText(this@VideoExtractImageActivity, message, Toast.LENGTH_SHORT).show()
                    exportDialog?.dismiss()
                }
            })
    }
}
