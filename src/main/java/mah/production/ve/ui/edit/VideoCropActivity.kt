/*
 * Lets the user draw a crop rectangle over a playing video and exports the cropped region with
 * FFmpeg. Each time the player surface changes size, a new CutView is laid over it, and the
 * surface size becomes the coordinate space for crop presets. Ratio buttons and the width/height
 * fields reshape the rectangle and store the chosen ratio in the view's tag, which the view's
 * cut-change callback clears. On export, the rectangle is mapped into source pixels using the
 * VideoInfo loaded by the ExportViewModel and turned into a crop command. The command runs while
 * an ExportDialog shows progress, and on success the file is added to the media store and the
 * production database.
 */
package mah.production.ve.ui.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.data.production.Production
import app.lib.core.ext.widget.CutView
import app.ui.export.ExportActivity
import app.ui.export.ExportDialog
import app.ui.export.ExportViewModel
import app.video.VideoInfo
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.video.VideoListener
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import mah.production.ve.framework.plugin.BasePlugin
import mah.production.ve.plugin.VideoPlayerPlugin
import mah.production.ve.repository.db.ProDatabase
import mah.production.ve_gif.R

class VideoCropActivity : ExportActivity() {

    /**
     * Stays null until the view model's LiveData delivers it; export does nothing before then.
     */
    private var videoInfo: VideoInfo? = null
    private var cutView: CutView? = null

    private lateinit var viewModel: ExportViewModel
    private lateinit var videoPath: String
    private val playerPlugin = VideoPlayerPlugin()

    /**
     * Size of the player surface in view pixels, not source pixels; applyAspectRatio works in
     * these units and stays 0 until the first surface-size callback.
     */
    private var videoWidth: Float = 0f
    private var videoHeight: Float = 0f

    /**
     * Truncates toward zero with no decimals and no grouping separators, so the formatted string
     * always parses back with toInt (a grouped "1,920" would not).
     */
    private val numberFormat =
        NumberFormat.getNumberInstance().apply {
            roundingMode = RoundingMode.DOWN
            maximumFractionDigits = 0
            minimumFractionDigits = 0
            isGroupingUsed = false
        }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_video_crop)
        // Throws if the launching intent lacks this extra.
        videoPath = intent.getStringExtra("video_path")!!
        viewModel = ViewModelProvider(this).get(ExportViewModel::class.java)
    }

    override fun bindListeners() {
        // Only starts the load; the result arrives through the videoInfo LiveData observed in
        // loadData.
        viewModel.loadVideoInfo(videoPath, 1)
    }

    override fun loadData() {
        viewModel.videoInfo.observe(this, Observer {
            videoInfo = it
        })
    }

    override fun setupViews() {
        Log.d(logTag, "videoPath: $videoPath")
        setupToolbar(R.string.title_video_crop)

        val player = findViewById<PlayerView>(R.id.simpleExoPlayerView)
        val controls = findViewById<PlayerControlView>(R.id.exoPlayerControls)

        playerPlugin.preparePlayer(player, controls, videoPath)

        playerPlugin.player?.addVideoListener(object : VideoListener {
            override fun onSurfaceSizeChanged(width: Int, height: Int) {
                Log.d(logTag, "width: $width height:$height")

                // A new overlay is built on every size change, so the old one is removed first to
                // keep only one CutView in the wrapper.
                if (cutView != null) {
                    (cutView!!.parent as? ViewGroup)?.removeView(cutView)
                }

                cutView = CutView(baseContext)
                // Any change to the rectangle drops the stored ratio, so export then uses the
                // rectangle's own height.
                cutView?.onCutChanged = object : CutView.OnCutChangedListener {
                    override fun onCutChanged() {
                        cutView?.tag = null
                    }
                }

                // Overlay the cut view on the video surface, centered horizontally
                val params = ConstraintLayout.LayoutParams(width, height)
                val cutViewWrapper = findViewById<ConstraintLayout>(R.id.cutViewWrapper)
                params.leftToLeft = cutViewWrapper.id
                params.rightToRight = cutViewWrapper.id
                params.topToTop = cutViewWrapper.id
                // Centers the overlay on the surface, e.g. a 1080x800 player with a 1080x608
                // surface gives side margins 0 and top margin 96; the bottom margin stays 0
                // because only the top is constrained.
                val leftRightMargin = (findViewById<PlayerView>(R.id.simpleExoPlayerView).width - width) / 2
                val topBottomMargin = (findViewById<PlayerView>(R.id.simpleExoPlayerView).height - height) / 2
                params.setMargins(
                    leftRightMargin,
                    topBottomMargin,
                    leftRightMargin,
                    0
                )
                cutViewWrapper.addView(cutView, params)

                videoWidth = width.toFloat()
                videoHeight = height.toFloat()
            }
        })

        findViewById<TextView>(R.id.w16h9).setOnClickListener {
            applyAspectRatio(16.0 / 9.0)
        }

        findViewById<TextView>(R.id.w9h16).setOnClickListener {
            applyAspectRatio(9.0 / 16.0)
        }

        findViewById<TextView>(R.id.w1h1).setOnClickListener {
            applyAspectRatio(1.0)
        }

        findViewById<TextView>(R.id.w4h3).setOnClickListener {
            applyAspectRatio(4.0 / 3.0)
        }

        findViewById<TextView>(R.id.w3h4).setOnClickListener {
            applyAspectRatio(3.0 / 4.0)
        }

        // Both fields feed the same update, so editing either one recomputes the ratio from both.
        findViewById<EditText>(R.id.width).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = updateRatioFromInputs()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        findViewById<EditText>(R.id.height).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = updateRatioFromInputs()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    private fun updateRatioFromInputs() {
        try {
            // Empty or non-numeric text throws and is swallowed, so the ratio only changes once
            // both fields parse, and a zero side gives no ratio.
            val w = findViewById<EditText>(R.id.width).text.toString().toDouble()
            val h = findViewById<EditText>(R.id.height).text.toString().toDouble()
            if (w > 0 && h > 0) applyAspectRatio(w / h)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Fits the largest rectangle of the given ratio into the video surface and centers it
    private fun applyAspectRatio(ratio: Double) {
        var heightWidth = ratio / (videoWidth / videoHeight * videoWidth / videoHeight) / 2.0 * videoWidth
        var ratio1 = heightWidth / ratio
        var ratio2 = videoWidth / heightWidth
        var ratio3 = videoHeight / ratio1
        // The width/height proportion always equals ratio, and scaling by the smaller of the two
        // factors makes one side touch the surface edge without the other overflowing.
        var width = heightWidth * if (ratio2 > ratio3) ratio3 else ratio2
        var height = ratio1 * if (ratio2 > ratio3) ratio3 else ratio2

        println("====width: $width height:$height")
        cutView?.rectLeft = ((videoWidth - width) / 2.0).toFloat()
        cutView?.rectRight = ((videoWidth - width) / 2.0 + width).toFloat()
        cutView?.rectTop = ((videoHeight - height) / 2.0).toFloat()
        cutView?.rectBottom = ((videoHeight - height) / 2.0 + height).toFloat()
        // The exact ratio is kept so export can derive the height from the width instead of from
        // rounded rectangle coordinates.
        cutView?.tag = ratio
        cutView?.invalidate()
    }

    override fun onDestroy() {
        super.onDestroy()
        exportDialog?.dismiss()
    }

    /**
     * Hands the player plugin to the base activity so it is managed with the activity's other
     * plugins.
     */
    override fun createPlugins(): List<BasePlugin> = listOf(playerPlugin)

    override fun onExportRequested() {
        // Export is skipped silently until both the overlay exists and the video info has loaded.
        val cutView = cutView ?: return
        val videoInfo = videoInfo ?: return
        val cutCoordinate = cutView.cutArr
        val cutViewWidth = cutView.rectWidth
        val cutViewHeight = cutView.rectHeight
        val cutViewLeft = cutCoordinate[0]
        val cutViewTop = cutCoordinate[1]
        val cutViewRight = cutCoordinate[2]
        val cutViewBottom = cutCoordinate[3]
        val width = videoInfo.width
        val height = videoInfo.height
        // cutArr edges are taken as fractions of rectWidth and scaled to the source width, e.g.
        // edges 250 and 750 on a rectWidth of 1000 with a 1920-wide source give 960.
        val curVideoWidth = numberFormat.format((cutViewRight - cutViewLeft) / cutViewWidth * width).toInt()
        // With a stored ratio the height follows the width, e.g. 960 / (16/9) = 540; otherwise it
        // is scaled from the vertical edges.
        val curVideoHeight = if (cutView.tag != null) {
            numberFormat.format(curVideoWidth / (cutView.tag as Double)).toInt()
        } else {
            numberFormat.format((cutViewBottom - cutViewTop) / cutViewHeight * height).toInt()
        }
        // Reduces to left / rectWidth * width, e.g. 250 / 1000 * 1920 = 480, the source-pixel x
        // offset of the crop.
        val curVideoX = width - (cutViewWidth - cutViewLeft) / cutViewWidth * width
        var curVideoY2 = height - (cutViewHeight - cutViewTop) / cutViewHeight * height
        Log.d(logTag, "===cutView left: $cutViewLeft, top: $cutViewTop right:$cutViewRight bottom:$cutViewBottom")
        Log.d(logTag, "===cutView width: $cutViewWidth, height: $cutViewHeight")
        Log.d(logTag, "===width: $width, height: $height")
        Log.d(logTag, "===curVideoWidth: ${(cutViewRight - cutViewLeft) / cutViewWidth * width}, curVideoHeight: ${(cutViewBottom - cutViewTop) / cutViewHeight * height}")
        Log.d(logTag, "===curVideoWidth format: $curVideoWidth, curVideoHeight: $curVideoHeight")
        Log.d(logTag, "===curVideoX: $curVideoX, curVideoY: $curVideoY2")
        // Output goes under the public Movies folder, created on demand.
        val exportDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
            "JJ-Video/"
        )
        if (!exportDir.exists()) {
            exportDir.mkdirs()
        }
        // The name has one-second resolution.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val outputFile = File(
            exportDir,
            "SC-" + timeStamp + ".mp4"
        ).absolutePath

        // Scale the source bitrate by the share of the cropped area
        val ratio = (curVideoWidth * curVideoHeight).toDouble() / (width * height).toDouble()
        val videoBitrate = videoInfo.bitrate?.times(ratio)?.toInt() ?: 1136640

        // The crop filter takes width:height:x:y in source pixels.
        val commands = mutableListOf(
            "ffmpeg",
            "-i",
            videoPath,
            "-filter:v",
            "crop=${curVideoWidth}:${curVideoHeight}:${curVideoX.toInt()}:${curVideoY2.toInt()}",
            "-b:v",
            "$videoBitrate",
            "-threads",
            "5"
        )
        // Optional flags must be added before the output path, which FFmpeg expects as the last
        // argument.
        if (findViewById<Switch>(R.id.quickExport).isChecked) {
            commands.add("-preset")
            commands.add("ultrafast")
        }
        commands.add("-strict")
        commands.add("-2")
        commands.add(outputFile)

        Log.d(logTag, "FFmpeg commands: ${commands.joinToString(" ")}")

        // The dialog opens before the command starts, showing the source size and the first frame
        // from the loaded info.
        exportDialog = ExportDialog(this).apply {
            show(videoInfo.width, videoInfo.height, videoInfo.frames[0])
        }

        // The subscription is kept in the base class field.
        exportSubscription = RxFFmpegInvoke.getInstance()
            .runCommandRxJava(commands.toTypedArray())
            .subscribeWith(object : RxFFmpegSubscriber() {
                // On failure the message is shown as a toast and the dialog closed; nothing is
                // written to the database.
                override fun onError(message: String) {
                    Log.d(logTag, "FFmpeg onError $message")
                    Toast.makeText(this@VideoCropActivity, message, Toast.LENGTH_SHORT).show()
                    exportDialog?.dismiss()
                }

                // On success the file is announced to the media scanner, recorded in the database,
                // and only then is the dialog completed and the result shown.
                override fun onFinish() {
                    Log.d(logTag, "FFmpeg onFinish")

                    // 通知图库更新
                    baseContext.sendBroadcast(Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(File(outputFile))
                    ))

                    val production = Production(null, outputFile, 0, null, null, null, null, 0L, 0xFD)
                    ProDatabase.companion.insertPro(production)

                    exportDialog?.completeProgress()
                    showExportSuccess(production)
                }

                override fun onProgress(progress: Int, progressTime: Long) {
                    Log.d(logTag, "FFmpeg 已处理progressTime:${progressTime.toDouble() / 1000000}秒")
                    // Mirrors each FFmpeg progress report onto the dialog's progress bar.
                    exportDialog?.progressBar?.progress = progress.toDouble()
                }

                override fun onCancel() {
                    Log.d(logTag, "FFmpeg onCancel")
                }
            })
    }
}
