/*
 * Lets the user pick a scale percentage for a video and re-encodes the video at that size with
 * FFmpeg. initViews reads the path and view model, setupViews prepares the player and a menu
 * holding only the DPI tab, bindListeners starts the info load, and loadData stores the loaded
 * VideoInfo and hides the spinner. The slider listener turns the percentage into videoWidth and
 * videoHeight from that VideoInfo. onExportRequested then feeds both into an FFmpeg scale filter,
 * shows a progress dialog, and on finish registers the file with the media scanner and the
 * database.
 */
package mah.production.ve.ui.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.data.production.Production
import app.video.VideoInfo
import app.ui.export.ExportActivity
import app.ui.export.ExportDialog
import app.ui.export.ExportViewModel
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Log
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File
import mah.production.ve.framework.plugin.BasePlugin
import mah.production.ve.plugin.VideoPlayerPlugin
import mah.production.ve.plugin.menu.VideoEditMenuPlugin
import mah.production.ve.repository.db.ProDatabase
import mah.production.ve_gif.R

class VideoDpiActivity : ExportActivity() {

    private lateinit var viewModel: ExportViewModel

    /**
     * Read from the "video_path" extra; the player, the info load and the FFmpeg input all use it.
     */
    lateinit var videoPath: String
    /**
     * Stays null until the view model delivers info, and while it is null both slider changes and
     * export requests do nothing.
     */
    var videoInfo: VideoInfo? = null

    val playerPlugin = VideoPlayerPlugin()
    private val menuPlugin = VideoEditMenuPlugin()

    /**
     * Output size in pixels, written only by the slider listener; both start at 0 and go straight
     * into the scale filter.
     */
    private var videoWidth = 0
    private var videoHeight = 0


    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_video_dpi)
        // The !! throws NullPointerException when the extra is absent, so every caller must pass a
        // path.
        videoPath = intent.getStringExtra("video_path")!!
        viewModel = ViewModelProvider(this).get(ExportViewModel::class.java)
    }

    override fun setupViews() {
        setupToolbar(R.string.title_video_dpi)

        val simpleExoPlayerView = findViewById<PlayerView>(R.id.simpleExoPlayerView)
        val exoPlayerControls = findViewById<PlayerControlView>(R.id.exoPlayerControls)
        playerPlugin.preparePlayer(simpleExoPlayerView, exoPlayerControls, videoPath)

        val menuRootView = findViewById<ConstraintLayout>(R.id.menuRootView)
        menuPlugin.updateTabs(menuRootView, listOf(VideoEditMenuPlugin.MenuTab.DPI))

        val listener = object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                // Scale the source size by the slider percentage, rounded up to an even number
                videoInfo?.let {
                    // For a 1920x1080 source at 33 percent, 1920*33/100 = 633.6 truncates to 633,
                    // which is odd and becomes 634, while 1080*33/100 = 356.4 gives an even 356.
                    videoWidth = (it.width * leftValue / 100).toInt().let { div -> if (div % 2 != 0) div + 1 else div }
                    videoHeight = (it.height * leftValue / 100).toInt().let { div -> if (div % 2 != 0) div + 1 else div }
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}

        }
        // dpiTab is nullable, so with no DPI tab the safe call attaches no listener.
        menuPlugin.dpiTab?.rangeListener = listener
    }

    override fun bindListeners() {
        viewModel.loadVideoInfo(videoPath, 1)
    }

    override fun loadData() {
        viewModel.videoInfo.observe(this, Observer {
            videoInfo = it
            // The menu gets the same info the slider listener later reads.
            menuPlugin.setEditor(it)

            val progressBar = findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.GONE
        })
    }

    override fun createPlugins(): List<BasePlugin> {
        return listOf(playerPlugin, menuPlugin)
    }

    override fun onExportRequested() {
        videoInfo?.let {
            val movieOutputPath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "JJ-Video/")
            if (!movieOutputPath.exists()) {
                movieOutputPath.mkdirs()
            }
            // The current millisecond time goes into the file name.
            val outputVideoPath = File(movieOutputPath, "SC-${System.currentTimeMillis()}.mp4").absolutePath

            // Input is the source, the scale filter uses the slider size, encoding uses 5 threads
            // and the fastest x264 preset, and -strict -2 lets FFmpeg use experimental encoders.
            val videoCommands = arrayListOf(
                    "ffmpeg",
                    "-i", videoPath,
                    "-vf", "scale=$videoWidth:$videoHeight",
                    "-threads", "5",
                    "-preset", "ultrafast",
                    "-strict", "-2",
                    outputVideoPath
            )
            Log.d(logTag, "FFmpeg commands: ${videoCommands.joinToString(" ")}")

            exportDialog = ExportDialog(this)
            // The dialog gets the source size and the first frame; frames[0] throws if the frame
            // list is empty.
            exportDialog?.show(it.width, it.height, it.frames[0])
            // The subscription is kept in exportSubscription, and the callbacks below drive the
            // dialog.
            exportSubscription = RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(videoCommands.toTypedArray())
                    .subscribeWith(object : RxFFmpegSubscriber() {
                        override fun onFinish() {
                            Log.d(logTag, "FFmpeg onFinish")
                            // Let the media scanner pick up the new file
                            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                            intent.data = Uri.fromFile(File(outputVideoPath))
                            baseContext.sendBroadcast(intent)

                            // The record carries only the output path, with other fields null or
                            // zero and 0xFD passed as given.
                            val p = Production(null, outputVideoPath, 0, null, null, null, null, 0L, 0xFD)
                            ProDatabase.companion.insertPro(p)
                            exportDialog?.completeProgress()
                            exportDialog?.dismiss()

                            showExportSuccess(p)
                        }

                        override fun onProgress(progress: Int, progressTime: Long) {
                            Log.d(logTag, "FFmpeg 已处理progressTime:${progressTime / 1000000.0}秒")
                            // FFmpeg's progress value is passed to the bar unchanged.
                            exportDialog?.progressBar?.progress = progress.toDouble()
                        }

                        override fun onCancel() {
                            Log.d(logTag, "FFmpeg onCancel")
                        }

                        override fun onError(message: String) {
                            Log.d(logTag, "FFmpeg onError $message")
                            Toast.makeText(this@VideoDpiActivity, message, Toast.LENGTH_SHORT).show()
                            // On error the dialog is closed after the message is shown.
                            exportDialog?.dismiss()
                        }
                    })
        }
    }
}
