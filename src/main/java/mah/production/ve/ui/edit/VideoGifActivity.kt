/*
 * Cuts a time range from a video and encodes it as a GIF. The activity shares its range and player
 * with two helpers built with itself. VideoGifSeekListener is attached to the timeline, and
 * VideoGifPositionConsumer is fed a tick every 100 ms from bindListeners. Once the video info
 * arrives, loadData resets the range to the whole video and configures the timeline. Only then
 * does an export request run, passing startTime and the range length to FFmpeg and saving the
 * result as a production.
 */
package mah.production.ve.ui.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.data.production.Production
import app.video.VideoInfo
import app.video.editor.ext.Util
import app.video.edit.VideoGifPositionConsumer
import app.video.edit.VideoGifSeekListener
import app.ui.export.ExportActivity
import app.ui.export.ExportDialog
import app.ui.export.ExportViewModel
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Log
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import mah.production.ve.framework.plugin.BasePlugin
import mah.production.ve.framework.widget.timeline.AXVideoTimelineView
import mah.production.ve.plugin.VideoPlayerPlugin
import mah.production.ve.repository.db.ProDatabase
import mah.production.ve_gif.R

/**
 * Turns the time range chosen on the timeline into a GIF, recorded as a production of type 1.
 * VideoGifSeekListener and VideoGifPositionConsumer drive the range and the preview.
 */
class VideoGifActivity : ExportActivity() {

    private lateinit var viewModel: ExportViewModel

    lateinit var videoPath: String
    @JvmField var videoInfo: VideoInfo? = null

    /**
     * The selected range, in the same units as the video duration. loadData sets it to 0 through
     * duration, and onExportRequested truncates both ends to Long for FFmpeg.
     */
    @JvmField var startTime = 0f
    @JvmField var endTime = 0f
    @JvmField var isReady = false
    /**
     * Kept so onDestroy can stop the ticker; otherwise it would keep calling the consumer after
     * the screen is gone.
     */
    var progressDisposable: Disposable? = null

    @JvmField val playerPlugin = VideoPlayerPlugin()

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_video_duration_crop)
        videoPath = intent.getStringExtra("video_path")!!
        viewModel = ViewModelProvider(this).get(ExportViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDisposable?.dispose()
        exportDialog?.dismiss()
    }

    override fun bindListeners() {
        viewModel.loadVideoInfo(videoPath, 1)

        // interval emits on the io scheduler, and each tick is moved to the main thread before the
        // consumer touches the player or views.
        progressDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VideoGifPositionConsumer(this))
    }

    override fun setupViews() {
        setupToolbar(R.string.film_to_gif)

        val simpleExoPlayerView = findViewById<PlayerView>(R.id.simpleExoPlayerView)
        val exoPlayerControls = findViewById<PlayerControlView>(R.id.exoPlayerControls)
        playerPlugin.preparePlayer(simpleExoPlayerView, exoPlayerControls, videoPath)

        findViewById<AXVideoTimelineView>(R.id.axView).setListener(VideoGifSeekListener(this))
    }

    override fun loadData() {
        viewModel.videoInfo.observe(this, Observer {
            videoInfo = it

            // A newly delivered info resets the selection to the whole video and rewinds the
            // player, so an earlier range never survives a reload.
            startTime = 0f
            endTime = it.duration.toFloat()
            playerPlugin.player?.seekTo(0)

            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

            val axVideoTimelineView = findViewById<AXVideoTimelineView>(R.id.axView)
            axVideoTimelineView.setVideoPath(it.videoPath)
            // The minimum gap is the timeline fraction covering 1001 units of duration. For a
            // duration of 10,000 it is 0.1001, so the range cannot shrink below that length.
            axVideoTimelineView.setMinProgressDiff(1001f / it.duration)

            findViewById<TextView>(R.id.movieCropDurationTextView).text = Util.formatTime(it.duration, true, true)
        })
    }

    override fun createPlugins(): List<BasePlugin> {
        return listOf(playerPlugin)
    }

    override fun onExportRequested() {
        videoInfo?.let {
            exportDialog = ExportDialog(this)
            exportDialog?.show(it.width, it.height, it.frames[0])

            // Output goes to Pictures/JJ-GIF as SC-<current millis>.gif; FFmpeg chooses the GIF
            // encoder from the .gif extension.
            val pictureOutputPath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "JJ-GIF/")
            if (!pictureOutputPath.exists()) {
                pictureOutputPath.mkdirs()
            }
            val outputGifPath = File(pictureOutputPath, "SC-" + System.currentTimeMillis() + ".gif").absolutePath

            // -ss before -i seeks the input, and -t limits the length to end minus start. For
            // example, a range of 2000 to 7000 gives -ss formatTime(2000) and -t formatTime(5000);
            // toLong drops any fraction.
            val gifCommands = arrayListOf(
                    "ffmpeg",
                    "-ss", Util.formatTime(startTime.toLong(), true, true),
                    "-i", videoPath,
                    "-t", Util.formatTime((endTime - startTime).toLong(), true, true),
                    outputGifPath
            )
            Log.d(logTag, "FFmpeg commands: ${gifCommands.joinToString(" ")}")

            exportSubscription = RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(gifCommands.toTypedArray())
                    .subscribeWith(object : RxFFmpegSubscriber() {
                        override fun onFinish() {
                            baseContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(outputGifPath))))

                            // Type 1: shown as an image
                            val p = Production(null, outputGifPath, 1, null, null, null, null, 0L, 0xF9)
                            ProDatabase.companion.insertPro(p)
                            exportDialog?.completeProgress()

                            showExportSuccess(p)
                        }

                        override fun onProgress(progress: Int, progressTime: Long) {
                            // Progress is measured against the range rather than FFmpeg's own
                            // percent. With a range of 5000, a progressTime of 2,500,000 gives
                            // 2,500,000 / 5,000,000 * 100 = 50. Any value at or below 3 shows as
                            // 3, so the bar looks started from the first callback.
                            val percent = progressTime / ((endTime - startTime) * 1000) * 100
                            exportDialog?.progressBar?.progress = if (percent <= 3) 3.0 else percent.toDouble()
                        }

                        override fun onCancel() {
                            Log.d(logTag, "FFmpeg onCancel")
                        }

                        override fun onError(message: String) {
                            Log.d(logTag, "FFmpeg onError $message")
                            // Failure toasts the message and closes the dialog without saving a
                            // production.
                            Toast.makeText(this@VideoGifActivity, message, Toast.LENGTH_SHORT).show()
                            exportDialog?.dismiss()
                        }
                    })
        }
    }
}
