/*
 * Burns text stickers into a video. Stickers are placed on stickerPanel through
 * SubTitleStickerController, which the SUBTITLE menu tab calls back; loadData hands the loaded
 * video info to the menu. On export, each sticker view is drawn at video resolution into a cached
 * PNG and listed in the shared UnimplementedSubtitles.items. FFmpeg then chains one overlay filter
 * per PNG over the video. The output is saved as a production of type 0.
 */
package mah.production.ve.ui.edit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.data.production.Production
import app.subtitle.SubTitleStickerController
import app.subtitle.UnimplementedSubtitles
import app.video.VideoInfo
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
import mah.production.ve.plugin.menu.VideoEditMenuPlugin
import mah.production.ve.repository.db.ProDatabase
import mah.production.ve.view.StickerPanelLayout
import mah.production.ve_gif.R

/**
 * Text stickers over the video, set through the SUBTITLE menu; the export burns them in.
 */
class VideoSubtitleActivity : ExportActivity() {

    private lateinit var videoPath: String

    private lateinit var viewModel: ExportViewModel
    private var videoInfo: VideoInfo? = null

    private val playerPlugin = VideoPlayerPlugin()
    private val menuPlugin = VideoEditMenuPlugin()

    private lateinit var stickerPanel: StickerPanelLayout
    private lateinit var stickerController: SubTitleStickerController

    override fun onDestroy() {
        super.onDestroy()
        exportDialog?.dismiss()
        // items is a shared list, cleared so this screen's stickers do not carry over into a later
        // one.
        UnimplementedSubtitles.items.clear()
    }

    override fun createPlugins(): List<BasePlugin> {
        return listOf(playerPlugin, menuPlugin)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_video_subtitle)
        videoPath = intent.getStringExtra("video_path")!!
        viewModel = ViewModelProvider(this).get(ExportViewModel::class.java)
    }

    override fun bindListeners() {
        viewModel.loadVideoInfo(videoPath, 1)
    }

    override fun setupViews() {
        setupToolbar(R.string.subtitle)

        val simpleExoPlayerView = findViewById<PlayerView>(R.id.simpleExoPlayerView)
        val exoPlayerControls = findViewById<PlayerControlView>(R.id.exoPlayerControls)
        playerPlugin.preparePlayer(simpleExoPlayerView, exoPlayerControls, videoPath)

        stickerPanel = findViewById(R.id.stickerPanel)
        // Only the SUBTITLE tab is offered. The controller is created after the tabs exist, and
        // the ?. leaves no callback if updateTabs made no subtitle tab.
        menuPlugin.updateTabs(findViewById(R.id.menuRootView), arrayListOf(VideoEditMenuPlugin.MenuTab.SUBTITLE))
        stickerController = SubTitleStickerController(this, stickerPanel, menuPlugin)
        menuPlugin.subtitleTab?.callback = stickerController
    }

    override fun loadData() {
        viewModel.videoInfo.observe(this) {
            videoInfo = it
            // Gives the loaded info to the menu plugin and hides the loading spinner.
            menuPlugin.setEditor(it)
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        }
    }

    override fun onExportRequested() {
        // Export does nothing until the video info has loaded
        val info = videoInfo ?: return

        // Each sticker is drawn at the video's scale to a PNG, to be overlaid at its place
        val scaleX = info.width / stickerPanel.width.toFloat()
        val scaleY = info.height / stickerPanel.height.toFloat()
        val items = UnimplementedSubtitles.items
        // Cleared first so that a second export does not add the stickers again.
        items.clear()
        stickerController.stickerViews.values.forEachIndexed { i, sticker ->
            val bitmap = Bitmap.createBitmap((sticker.width * scaleX).toInt(), (sticker.height * scaleY).toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Scaling the canvas lets the view draw in its own units while filling the larger
            // bitmap.
            canvas.scale(scaleX, scaleY)
            sticker.draw(canvas)
            // Files are named by index and overwritten on each export.
            val png = File(cacheDir, "subtitle-$i.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // x and y include the drag offset, since View.getX adds translationX to the left edge.
            items.add(SubTitleStickerController.SubTitleModel(png.absolutePath, (sticker.x * scaleX).toInt(), (sticker.y * scaleY).toInt(), bitmap.width, bitmap.height))
        }

        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "JJ-Video/")
        if (!dir.exists()) dir.mkdirs()
        val outputPath = File(dir, "SC-" + System.currentTimeMillis() + ".mp4").absolutePath

        val cmd = arrayListOf("ffmpeg", "-i", videoPath)
        // Input 0 is the video and inputs 1 to n are the PNGs in list order, which the overlay
        // indices rely on.
        items.forEach { cmd += listOf("-i", it.path) }
        if (items.isNotEmpty()) {
            // [0:v][1:v]overlay=x:y[v1];[v1][2:v]overlay=x:y[v2]...
            val filter = items.mapIndexed { i, m -> "[${if (i == 0) "0:v" else "v$i"}][${i + 1}:v]overlay=${m.x}:${m.y}[v${i + 1}]" }
            cmd += listOf("-filter_complex", filter.joinToString(";"), "-map", "[v${items.size}]", "-map", "0:a?")
        }
        // With no stickers, no filter is set and FFmpeg only re-encodes the video; ultrafast
        // trades file size for speed.
        cmd += listOf("-preset", "ultrafast", outputPath)
        Log.d(logTag, "FFmpeg commands: " + cmd.joinToString(" "))

        exportDialog = ExportDialog(this)
        exportDialog!!.show(info.width, info.height, info.frames[0])

        exportSubscription = RxFFmpegInvoke.getInstance()
            .runCommandRxJava(cmd.toTypedArray())
            .subscribeWith(object : RxFFmpegSubscriber() {
                override fun onFinish() {
                    baseContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(outputPath))))

                    // Recorded as type 0, unlike the type 1 used by the image and GIF tools.
                    val production = Production(null, outputPath, 0, null, null, null, null, 0L, 0xFD)
                    ProDatabase.companion.insertPro(production)

                    exportDialog?.completeProgress()
                    showExportSuccess(production)
                }

                override fun onProgress(progress: Int, progressTime: Long) {
                    exportDialog?.progressBar?.progress = progress.toDouble()
                }

                override fun onCancel() {
                    Log.d(logTag, "FFmpeg onCancel")
                }

                override fun onError(message: String) {
                    Log.d(logTag, "FFmpeg onError $message")
                    // Failure toasts the message and closes the dialog; nothing is saved.
                    Toast.makeText(this@VideoSubtitleActivity, message, Toast.LENGTH_SHORT).show()
                    exportDialog?.dismiss()
                }
            })
    }
}
