/*
 * Lets the user preview a video, mirror or turn it with on-screen buttons, and then re-encode it
 * with ffmpeg so that the saved file matches the preview. Each button press changes the
 * PlayerView's rotation and scale. The chosen operation is kept in filter as an ffmpeg
 * video-filter string: either a flip name or a rotate expression that updateFilter builds from the
 * view's rotation. initViews must run before setupViews, bindListeners and onExportRequested,
 * because it sets videoPath and viewModel. Export builds the command line and shows an
 * ExportDialog with progress; on finish it broadcasts a media scan, stores a Production record and
 * reports success.
 */
package mah.production.ve.ui.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.data.production.Production
import app.video.VideoInfo
import app.ui.export.ExportActivity
import app.ui.export.ExportDialog
import app.ui.export.ExportViewModel
import app.video.edit.ShareClickListener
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

class VideoRotateActivity : ExportActivity() {

    /**
     * Set from the "video_path" intent extra in initViews; because it is lateinit, any member that
     * reads it before then throws.
     */
    private lateinit var videoPath: String
    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the export dialog from outliving the activity window.
        exportDialog?.dismiss()
    }

    override fun loadData() {
        // Keeps the latest loaded info; onExportRequested does nothing until this observer has
        // delivered a value.
        viewModel.videoInfo.observe(this, {
            videoInfo = it
        })
    }

    override fun setupViews() {
        Log.d(logTag, "videoPath: $videoPath")
        setupToolbar(R.string.video_rotate)
        val simpleExoPlayerView = findViewById<PlayerView>(R.id.simpleExoPlayerView)
        val playerControls: PlayerControlView = findViewById(R.id.exoPlayerControls)
        // The same path is the ffmpeg input at export, so the preview and the output come from one
        // file.
        playerPlugin.preparePlayer(simpleExoPlayerView, playerControls, videoPath)
        // Each label and its icon share one action code from RotateListener: 0 is horizontal flip,
        // 3 is vertical flip, 2 is a quarter turn and 1 is reset.
        findViewById<TextView>(R.id.horizontalRotateTv).setOnClickListener(ShareClickListener(RotateListener(0, this)))
        findViewById<ImageView>(R.id.horizontalRotateImage).setOnClickListener(
            ShareClickListener(RotateListener(0, this)))
        findViewById<ImageView>(R.id.verticalRotateImage).setOnClickListener(ShareClickListener(RotateListener(3, this)))
        findViewById<TextView>(R.id.verticalRotateTv).setOnClickListener(ShareClickListener(RotateListener(3, this)))
        findViewById<ImageView>(R.id.rotateVideo).setOnClickListener(ShareClickListener(RotateListener(2, this)))
        findViewById<TextView>(R.id.rotateVideoTv).setOnClickListener(ShareClickListener(RotateListener(2, this)))
        findViewById<ImageView>(R.id.restRotateImage).setOnClickListener(ShareClickListener(RotateListener(1, this)))
        findViewById<ImageView>(R.id.restRotateImage).setOnClickListener(ShareClickListener(RotateListener(1, this)))
        // Until an action is chosen the export keeps the video as it is.
        updateFilter(this)
    }

    override fun onExportRequested() {
        // 保存的目标文件位置
        val videoInfo = videoInfo ?: return
        val f = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
            "JJ-Video/")
        if (!f.exists()) f.mkdirs()
        // The millisecond timestamp gives each export its own name in the shared folder.
        val videoName = "SC-" + System.currentTimeMillis()
        val outVideoFileName = File(f, "$videoName.mp4").absolutePath
        val cmds = ArrayList<String>()
        cmds.add("ffmpeg")
        cmds.add("-i")
        cmds.add(videoPath)
        cmds.add("-vf")
        // This is "hflip", "vflip" or a rotate expression from updateFilter; at rotation 0 that
        // expression is "rotate=0.0*PI/180:ow=iw:oh=ih", which leaves the frames unchanged.
        cmds.add(filter)
        //设置线程
        cmds.add("-threads")
        cmds.add("5")
        //预设为快速
        cmds.add("-preset")
        cmds.add("ultrafast")
        cmds.add("-strict")
        cmds.add("-2")
        // The output path goes last, after all the options, as ffmpeg expects.
        cmds.add(outVideoFileName)
        Log.d(logTag, "FFmpeg commands: ${cmds.joinToString(" ")} rotate: $filter")

        // The dialog shows the first frame at the video's size, so frames must hold at least one
        // entry or indexing throws; the dialog is kept in exportDialog so the callbacks and
        // onDestroy can reach it.
        ExportDialog(this).also {
            exportDialog = it
        }.show(videoInfo.width,
            videoInfo.height,
            videoInfo.frames[0])
        val ffmpegRun=RxFFmpegInvoke.getInstance();

        // The subscription is stored in exportSubscription, a member of ExportActivity, and the
        // callbacks below drive the dialog.
        exportSubscription = ffmpegRun.runCommandRxJava(cmds.toTypedArray()).subscribeWith(object : RxFFmpegSubscriber() {
            override fun onFinish() {
                Log.d(logTag, "FFmpeg onFinish")
                //通知mediaReceiver更新目标文件
                val scannerIntent =
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri = Uri.fromFile(File(outVideoFileName))
                scannerIntent.data = uri
                // The scan broadcast lets media apps index the new file at outVideoFileName.
                baseContext.sendBroadcast(scannerIntent)
                val production = Production(null, outVideoFileName, 0, null, null, null, null, 0L, 0xFD)
                // The same Production that is saved here is passed to showExportSuccess.
                ProDatabase.companion.insertPro(production)
                exportDialog?.completeProgress()
                showExportSuccess(production)
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                // progressTime is divided by one million to log seconds; for example, 2500000 is
                // logged as 2.5.
                Log.d(logTag,
                    "FFmpeg 已处理progressTime:" + (progressTime / 1000000.toDouble()) + "秒")
                // The progress value goes to the dialog's bar unchanged apart from conversion to
                // Double.
                exportDialog?.progressBar?.setProgress(progress.toDouble())

            }

            override fun onCancel() {
                Log.d(logTag, "FFmpeg onCancel")
            }

            override fun onError(message: String) {
                Log.d(logTag, "FFmpeg onError $message")
                // Shows ffmpeg's message and closes the dialog; no Production record is stored on
                // this path.
                Toast.makeText(this@VideoRotateActivity, message, Toast.LENGTH_SHORT).show()
                exportDialog?.dismiss()
            }
        })
    }

    private lateinit var viewModel: ExportViewModel

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_video_rotate)
        videoPath = intent.getStringExtra("video_path")!!
        viewModel=ViewModelProvider(this).get(ExportViewModel::class.java)
    }

    override fun bindListeners() {
        viewModel.loadVideoInfo(videoPath, 1)
    }

    override fun createPlugins(): List<BasePlugin> {
        return listOf(playerPlugin)
    }

    private var videoInfo: VideoInfo? = null

    private val playerPlugin = VideoPlayerPlugin()


    private var filter = ""

    // action: 0 = horizontal flip, 1 = reset, 2 = rotate by 90 degrees, 3 = vertical flip
    class RotateListener(private val action: Int, private val activity: VideoRotateActivity) : (View) -> Unit {


        /**
         * Every branch resets the transforms it does not use, so the preview shows only one
         * operation at a time.
         */
        override fun invoke(view: View) {
            when (action) {
                0 -> {
                    activity.filter = "hflip"
                    activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).rotation = 0F
                    activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).scaleY = 1F
                    // Negating the scale mirrors the preview, so a second press flips it back, and
                    // the export with it; the other axis is set to 1 so only one mirror shows.
                    activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).scaleX =
                        -activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).scaleX
                    if (activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).scaleX > 0) updateFilter(activity)
                }
                1 -> {
                    activity.filter = ""
                    activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).rotation = 0F
                    activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).scaleY = 1F
                    activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).scaleX = 1F
                    updateFilter(activity)
                }
                2 -> {
                    activity.filter = ""
                    // The rotation is never wrapped here, so it grows 90, 180, 270, 360, 450 and
                    // so on; after five presses it is 450, and updateFilter reduces that to 90.
                    activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).rotation =
                        activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).rotation + 90F
                    activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).scaleY = 1F
                    activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).scaleX = 1F
                    updateFilter(activity)
                }
                3 -> {
                    // Works like the horizontal case: the first press leaves "vflip", and a second
                    // press brings scaleY back to 1 so that updateFilter replaces the filter with
                    // the plain rotate expression.
                    activity.filter = "vflip"
                    activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).rotation = 0F
                    activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).scaleY =
                        -activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).scaleY
                    activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).scaleX = 1F
                    if (activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).scaleY > 0) updateFilter(activity)
                }
            }
        }


    }

    companion object {
        // Builds the ffmpeg rotate filter from the player's current rotation,
        // swapping output width and height for quarter turns.
        fun updateFilter(activity: VideoRotateActivity) {
            with(activity) {
                val simpleExoPlayerView = findViewById<PlayerView>(R.id.simpleExoPlayerView)
                // This is a Float remainder, so 450F % 360 gives 90.0, and toInt() below turns it
                // into 90 to pick the case.
                val ccw = simpleExoPlayerView.rotation % 360
                val preFilter = when (ccw.toInt()) {
                    // Quarter turns swap the output size, so a 1920x1080 input becomes 1080x1920
                    // and the turned frame fits without cropping.
                    90, 270 -> "ow=ih:oh=iw"
                    else -> "ow=iw:oh=ih"
                }
                // ccw keeps its Float form, so a quarter turn gives
                // "rotate=90.0*PI/180:ow=ih:oh=iw", which is the angle in radians as ffmpeg's
                // rotate filter reads it.
                filter = "rotate=$ccw*PI/180:$preFilter"
            }
        }
    }

}
