/*
 * Lets the user choose a playback speed for one video with a slider, then re-encodes the video at
 * that speed through an FFmpeg command. The player plugin previews the source file, the slider
 * listener turns the slider position into the speed field, and the view model loads video info,
 * which the observer stores. Export does nothing until that info is loaded. On export the command
 * is built from speed and run through RxFFmpeg, and the subscriber drives the export dialog,
 * registers the new file with the media scanner and the production database, or shows the error
 * message.
 */
package mah.production.ve.ui.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.exoplayer2.util.Log
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

import app.data.production.Production
import app.video.VideoInfo
import app.ui.export.ExportActivity
import app.ui.export.ExportDialog
import app.ui.export.ExportViewModel

import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber

import java.io.File
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.pow

import kotlinx.android.synthetic.main.activity_video_speed.*

import mah.production.ve.framework.plugin.BasePlugin
import mah.production.ve.plugin.VideoPlayerPlugin
import mah.production.ve.repository.db.ProDatabase
import mah.production.ve_gif.R

/**
 *
 * 视频变速
 *
 */
class VideoSpeedActivity : ExportActivity() {

    private val playerPlugin = VideoPlayerPlugin()
    private var videoInfo: VideoInfo? = null
    private lateinit var videoPath: String
    private lateinit var viewModel: ExportViewModel
    /**
     * Factor applied to presentation timestamps: below 1 makes the output faster, above 1 slower;
     * 1.0 matches the slider's starting position of 50.
     */
    private var speed = 1.0
    //用于ffmpeg命令参数，小数点必须为"."
    private val speedFormat = NumberFormat.getNumberInstance(Locale.US)
        .apply {
            // Truncates to four digits, so 0.33340 becomes "0.3334" in the setpts and atempo
            // arguments.
            roundingMode = RoundingMode.DOWN
            maximumFractionDigits = 4
        }
    /**
     * Uses the device locale, so it is only for the on-screen label, where 2.9994 shows as "3".
     */
    private val displayFormat = NumberFormat.getNumberInstance()
        .apply {
            roundingMode = RoundingMode.HALF_UP
            maximumFractionDigits = 2
        }

    override fun createPlugins(): List<BasePlugin> = listOf(playerPlugin)

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_video_speed)
        // The launching intent must carry a "video_path" extra, or this throws.
        videoPath = intent.getStringExtra("video_path")!!
        viewModel = ViewModelProvider(this).get(ExportViewModel::class.java)
    }

    override fun setupViews() {
        setupToolbar(R.string.title_video_speed)
        playerPlugin.preparePlayer(simpleExoPlayerView,
            exoPlayerControls,
            videoPath)
        rangeSeekBar.setIndicatorTextDecimalFormat("0")
        // Position 50 maps to 1x in onRangeChanged, so the bar starts at the default speed with a
        // matching label.
        rangeSeekBar.setProgress(50F)
        rangeSeekBar.setIndicatorText("1x")
        rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onRangeChanged(view: RangeSeekBar,
                                        leftValue: Float,
                                        rightValue: Float,
                                        isFromUser: Boolean) {
                val milestone = 50F
                val offset = leftValue - milestone
                //50为1倍速，每偏离16.67速度翻倍，区间内线性变化
                val x = ceil(abs(offset / 16.67)) - 1
                val rightPart = 2.0.pow(x) * ((abs(offset) - x * 16.67) / 16.67)  //计算除法的余数，也就是除法中无法计算成整数的部分
                // Within a band the value rises linearly from 2^x at its lower edge to 2^(x+1) at
                // its upper edge: offset 25 gives 2 + 2*(8.33/16.67) ≈ 2.9994, offset 0 gives 0.5
                // + 0.5 = 1, offset 50 gives about 7.998.
                val result = 2.0.pow(x) + rightPart
                // Right of centre means faster playback, so the timestamp factor is the
                // reciprocal: position 75 gives speed ≈ 0.3334, and position 25 gives speed ≈
                // 2.9994.
                speed = if (leftValue > milestone) 1 / result else result
                // The label shows the playback rate, e.g. "3x" at 75 and "1/3x" at 25.
                rangeSeekBar.setIndicatorText((if (leftValue > milestone) displayFormat.format(result) else "1/${displayFormat.format(
                    result)}") + "x")
                Log.d(logTag, "onRangeChanged  leftValue:$leftValue" + " speed:" + speed)
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }
        })
    }

    override fun bindListeners() {
        viewModel.videoInfo.observe(this, Observer {
            videoInfo = it
        })
    }

    override fun loadData() {
        // One thumbnail is requested, and its frame at index 0 is what the export dialog shows.
        viewModel.loadVideoInfo(videoPath, DEFAULT_THUMBNAIL_COUNT)
    }

    override fun onExportRequested() {
        // The dialog below needs the loaded width, height and first frame.
        if (null != videoInfo) {
            var list = mutableListOf<String>()
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "JJ-Video/")
            if (!file.exists()) {
                file.mkdirs()
            }
            // The millisecond timestamp gives exports made at different moments distinct file
            // names.
            val outputPath = File(file, "SC-${System.currentTimeMillis()}.mp4").absolutePath
            list.add("ffmpeg")
            list.add("-i")
            list.add(videoPath)
            list.add("-vf")
            // Multiplying timestamps by speed squeezes or stretches the video: 0.5*PTS plays twice
            // as fast.
            list.add("setpts=" + speedFormat.format(speed) + "*PTS")
            // atempo takes the playback rate, 1/speed, and is raised to at least 0.5. At speed ≈ 8
            // it gets 0.5, not 0.125. A video with no audio stream simply has no audio filtered.
            list.add("-af")
            list.add("atempo=" + speedFormat.format((1 / speed).let { i -> if (i < 0.5) 0.5 else i }))
            list.add("-threads")
            list.add("5")
            list.add("-preset")
            list.add("ultrafast")
            list.add("-strict")
            list.add("-2")
            list.add(outputPath)
            Log.d(logTag, "FFmpeg commands: " + list.joinToString(" "))
            exportDialog = ExportDialog(this)
            exportDialog!!.also {
                it.show(videoInfo!!.width, videoInfo!!.height, videoInfo!!.frames[0])
            }
            // The subscription is kept in the inherited exportSubscription field, and the
            // callbacks below finish or close the dialog.
            exportSubscription = RxFFmpegInvoke.getInstance().runCommandRxJava(list.toTypedArray())
                .subscribeWith(object : RxFFmpegSubscriber() {
                    override fun onFinish() {
                        Log.d(logTag, "FFmpeg onFinish")
                        //通知媒体库扫描新文件
                        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                        intent.data = Uri.fromFile(File(outputPath))
                        baseContext.sendBroadcast(intent)
                        // The finished output is recorded in the production database before the
                        // success screen is shown.
                        val production = Production(null, outputPath, 0, null, null, null, null, 0L, 0xFD)
                        ProDatabase.companion.insertPro(production)
                        exportDialog?.completeProgress()
                        exportDialog?.dismiss()
                        showExportSuccess(production)
                    }

                    override fun onProgress(progress: Int, progressTime: Long) {
                        // progressTime is divided by 1,000,000 to log seconds, so it is treated as
                        // microseconds.
                        Log.d(logTag, "FFmpeg 已处理progressTime:${progressTime / 1000000.toDouble()}秒")
                        exportDialog?.progressBar?.setProgress(progress.toDouble())
                    }

                    override fun onCancel() {
                        Log.d(logTag, "FFmpeg onCancel")
                    }

                    // On failure the FFmpeg message is shown as a toast and the dialog closes,
                    // with no database record or media scan.
                    override fun onError(message: String) {
                        Log.d(logTag, "FFmpeg onError $message")
                        Toast.makeText(this@VideoSpeedActivity, message, Toast.LENGTH_SHORT).show()
                        exportDialog?.dismiss()
                    }
                })
        }
    }

    companion object {
        private const val DEFAULT_THUMBNAIL_COUNT = 1
    }
}
