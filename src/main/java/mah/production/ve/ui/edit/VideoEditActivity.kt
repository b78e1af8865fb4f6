/*
 * Lets the user trim a video on a timeline and export the chosen span with FFmpeg stream copy.
 * initViews reads the path and view model, setupViews prepares the player and hands this activity
 * to the timeline's seek listener, and bindListeners starts the info load plus a 100 ms ticker
 * that passes this activity to VideoEditPositionConsumer. When info arrives, loadData resets the
 * span to the whole video and configures the timeline. onExportRequested cuts from startTime for
 * endTime - startTime, reports progress as a share of that span, and on finish records the file in
 * the media scanner and the database.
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
import app.video.editor.ext.Util
import app.base.rx.RxSchedulers
import app.subtitle.UnimplementedSubtitles
import app.video.VideoInfo
import app.video.edit.VideoEditPositionConsumer
import app.video.edit.VideoEditSeekListener
import app.ui.export.ExportActivity
import app.ui.export.ExportDialog
import app.ui.export.ExportViewModel
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Log
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import mah.production.ve.framework.plugin.BasePlugin
import mah.production.ve.framework.widget.timeline.AXVideoTimelineView
import mah.production.ve.plugin.VideoPlayerPlugin
import mah.production.ve.repository.db.ProDatabase
import mah.production.ve_gif.R

class VideoEditActivity : ExportActivity() {

    private lateinit var viewModel: ExportViewModel

    lateinit var videoPath: String
    @JvmField var videoInfo: VideoInfo? = null

    @JvmField var startTime = 0f
    @JvmField var endTime = 0f
    @JvmField var isReady = false
    /**
     * Held so onDestroy can stop the ticker started in bindListeners.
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

        // Disposing stops the interval ticks, so the consumer is not called after the screen is
        // gone.
        progressDisposable?.dispose()
        exportDialog?.dismiss()

        // Clears the item list shared through UnimplementedSubtitles whenever this screen is
        // destroyed.
        UnimplementedSubtitles.items.clear()
    }

    override fun bindListeners() {
        viewModel.loadVideoInfo(videoPath, 1)

        // Ticks are produced on the io scheduler and delivered on the main thread, so the consumer
        // runs on the UI thread every 100 ms.
        progressDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.main())
                .subscribe(VideoEditPositionConsumer(this))
    }

    override fun setupViews() {
        Log.d(logTag, "videoPath: $videoPath")

        setupToolbar(R.string.title_video_gif)

        val simpleExoPlayerView = findViewById<PlayerView>(R.id.simpleExoPlayerView)
        val exoPlayerControls = findViewById<PlayerControlView>(R.id.exoPlayerControls)
        playerPlugin.preparePlayer(simpleExoPlayerView, exoPlayerControls, videoPath)

        val axVideoTimelineView = findViewById<AXVideoTimelineView>(R.id.axView)
        // The listener gets this activity and so can reach the fields declared above.
        axVideoTimelineView.setListener(VideoEditSeekListener(this))
    }

    override fun loadData() {
        viewModel.videoInfo.observe(this, Observer {
            videoInfo = it

            startTime = 0f
            // A new load always resets the span to the whole video and seeks the player to the
            // start.
            endTime = it.duration.toFloat()
            playerPlugin.player?.seekTo(0)

            val progressBar = findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.GONE

            val axVideoTimelineView = findViewById<AXVideoTimelineView>(R.id.axView)
            axVideoTimelineView.setVideoPath(it.videoPath)
            // The minimum gap is given as a fraction of the duration: for a 10,000 duration,
            // 1001/10000 = 0.1001 of the timeline.
            axVideoTimelineView.setMinProgressDiff(1001f / it.duration)

            val movieCropDurationTextView = findViewById<TextView>(R.id.movieCropDurationTextView)
            // The label shows the full duration, not the selected span.
            movieCropDurationTextView.text = Util.formatTime(it.duration, true, true)
        })
    }

    override fun createPlugins(): List<BasePlugin> {
        return listOf(playerPlugin)
    }

    override fun onExportRequested() {
        videoInfo?.let {
            exportDialog = ExportDialog(this)
            // The dialog opens before the command is built; frames[0] throws if the frame list is
            // empty.
            exportDialog?.show(it.width, it.height, it.frames[0])

            val movieOutputPath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "JJ-Video/")
            if (!movieOutputPath.exists()) {
                movieOutputPath.mkdirs()
            }
            val outputVideoPath = File(movieOutputPath, "SC-${System.currentTimeMillis()}.mp4").absolutePath

            val pictureOutputPath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "JJ-GIF/")
            if (!pictureOutputPath.exists()) {
                pictureOutputPath.mkdirs()
            }
            val outputGifPath = File(pictureOutputPath, "SC-${System.currentTimeMillis()}.gif").absolutePath

            // Both start and length are formatted by Util.formatTime from the float fields
            // truncated to Long.
            val startTimeStr = Util.formatTime(startTime.toLong(), true, true)
            val durationTimeStr = Util.formatTime((endTime - startTime).toLong(), true, true)

            // Putting -ss before -i seeks the input, and -c copy copies the streams without
            // re-encoding, so the cut can land on keyframes rather than the exact time.
            val videoCommands = arrayListOf(
                    "ffmpeg",
                    "-ss", startTimeStr,
                    "-i", videoPath,
                    "-t", durationTimeStr,
                    "-c", "copy", outputVideoPath
            )
            Log.d(logTag, "FFmpeg commands: ${videoCommands.joinToString(" ")}")

            exportSubscription = RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(videoCommands.toTypedArray())
                    .subscribeWith(object : RxFFmpegSubscriber() {
                        override fun onFinish() {
                            Log.d(logTag, "FFmpeg onFinish")
                            // Let the media scanner pick up the new file
                            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                            intent.data = Uri.fromFile(File(outputVideoPath))
                            baseContext.sendBroadcast(intent)

                            // Same database record as the DPI export: only the output path, with
                            // 0xFD passed as given.
                            val p = Production(null, outputVideoPath, 0, null, null, null, null, 0L, 0xFD)
                            ProDatabase.companion.insertPro(p)
                            exportDialog?.completeProgress()

                            showExportSuccess(p)
                        }

                        override fun onProgress(progress: Int, progressTime: Long) {
                            Log.d(logTag, "FFmpeg 已处理progressTime:${progressTime / 1000000.0}秒")
                            // The span is scaled by 1000 to match progressTime, which the log line
                            // turns into seconds by dividing by 1,000,000.
                            val totalMillis = (endTime - startTime) * 1000
                            val percent = progressTime / totalMillis * 100
                            // Show at least 3 percent once work has started
                            exportDialog?.apply {
                                // For a 0 to 10,000 span the total is 10,000,000, so a
                                // progressTime of 2,500,000 shows 25 percent, and 200,000 gives 2
                                // percent, which shows as 3.
                                progressBar.progress = if (percent <= 3) 3.0 else percent.toDouble()
                            }
                        }

                        override fun onCancel() {
                            Log.d(logTag, "FFmpeg onCancel")
                        }

                        override fun onError(message: String) {
                            Log.d(logTag, "FFmpeg onError $message")
                            Toast.makeText(this@VideoEditActivity, message, Toast.LENGTH_SHORT).show()
                            // Error handling goes through onExportFailed, which closes the dialog.
                            onExportFailed()
                        }
                    })
        }
    }

    /**
     * Closes the dialog when an export fails: on an FFmpeg error, and when the success screen comes
     * back without keeping the result.
     */
    override fun onExportFailed() {
        exportDialog?.dismiss()
    }
}
