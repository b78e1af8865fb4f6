/*
 * Combines the video named by the "video_path" intent extra with an audio file the user picks, and
 * writes a new MP4 through FFmpeg. The ExportActivity hooks run in turn: initViews reads the path
 * and obtains ExportViewModel, bindListeners asks it to load the video's details, and loadData
 * copies each emitted VideoInfo into a field. The picked audio arrives through onActivityResult
 * into audioPath. onExportRequested builds and runs the command only once both audioPath and
 * videoInfo are set, and its FFmpeg subscriber drives the export dialog, then records the output
 * in ProDatabase or shows the error.
 */
package mah.production.ve.ui.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast

import com.google.android.exoplayer2.util.Log

import app.video.VideoInfo
import app.ui.export.ExportActivity
import app.ui.export.ExportDialog
import app.ui.export.ExportViewModel
import app.video.edit.CropClickListener

import androidx.lifecycle.ViewModelProvider

import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber

import java.io.File
import java.io.Serializable
import java.util.ArrayList

import app.data.production.Production
import util.media.file.uri.UriPathResolver
import kotlinx.android.synthetic.main.activity_video_add_voice.*
import mah.production.ve.framework.plugin.BasePlugin
import mah.production.ve.plugin.VideoPlayerPlugin
import mah.production.ve.repository.db.ProDatabase
import mah.production.ve.ui.home.RouteActivity
import mah.production.ve_gif.R

/**
 * 视频添加声音
 */
class VideoAddVoiceActivity : ExportActivity() {

    /**
     * Set once in initViews from the intent; the !! there makes the screen fail at start if the
     * extra is absent.
     */
    private lateinit var videoPath: String

    private lateinit var viewModel: ExportViewModel
    /**
     * Null until the view model's LiveData first emits; export is refused while it is null.
     */
    private var videoInfo: VideoInfo? = null

    /**
     * Absolute file path of the chosen audio, set from the picker result; null until a file is
     * chosen.
     */
    private var audioPath: String? = null

    private val playerPlugin: VideoPlayerPlugin = VideoPlayerPlugin()

    /**
     * Dismisses any export dialog still showing so it does not outlive the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        exportDialog?.dismiss()
    }

    override fun createPlugins(): List<BasePlugin> {
        return listOf(playerPlugin)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_video_add_voice)

        videoPath = intent.getStringExtra("video_path")!!

        viewModel = ViewModelProvider(this).get(ExportViewModel::class.java)
    }

    override fun bindListeners() {
        viewModel.loadVideoInfo(videoPath)
    }

    override fun setupViews() {
        Log.d(logTag, "videoPath: $videoPath")
        setupToolbar(R.string.title_video_add_voice)

        playerPlugin.preparePlayer(simpleExoPlayerView, exoPlayerControls, videoPath)

        // Opens RouteActivity for a result with request code 0; onActivityResult ignores the code
        // and takes any successful result as the audio choice.
        addVoice.setOnClickListener(CropClickListener {
            startActivityForResult(
                Intent(this, RouteActivity::class.java)
                    .putExtra("route_type_key", 4)
                    .putExtra("target_class", null as Serializable?),
                0
            )
        })
    }

    override fun loadData() {
        viewModel.videoInfo.observe(this) {
            videoInfo = it
        }
    }

    override fun onExportRequested() {
        // TextUtils.isEmpty covers both null and the empty string, so the toast appears whenever
        // no audio is chosen; the check after it only guards against videoInfo not having loaded
        // yet.
        if (TextUtils.isEmpty(audioPath)) {
            Toast.makeText(this, R.string.please_select_audio_file, Toast.LENGTH_SHORT).show()
            return
        } else if (audioPath == null || videoInfo == null) return

        val width = videoInfo!!.width
        val height = videoInfo!!.height

        exportDialog = ExportDialog(this)
        // The first extracted frame serves as the dialog's preview image, so frames must hold at
        // least one element.
        exportDialog!!.show(width, height, videoInfo!!.frames[0])

        val moviesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        val dir = File(moviesPath, "JJ-Video/")
        if (!dir.exists()) dir.mkdirs()

        // A name built from the current milliseconds, as in SC-<millis>.mp4, keeps repeated
        // exports from overwriting each other.
        val outputPath = File(dir, "SC-" + System.currentTimeMillis() + ".mp4").absolutePath
        val fileSize = videoInfo!!.bitrate?.toLong()

        val cmd = ArrayList<String>()

        cmd.add("ffmpeg")
        cmd.add("-i")
        cmd.add(videoPath)
        cmd.add("-i")
        cmd.add(audioPath!!)

        // Replace mode copies the video stream untouched, re-encodes the audio to AAC, and maps
        // only the first video stream of input 0 and the first audio stream of input 1, so the
        // source audio is dropped.
        if (replaceSourceAudio.isChecked) {
            cmd.add("-c:v")
            cmd.add("copy")
            cmd.add("-c:a")
            cmd.add("aac")
            cmd.add("-map")
            cmd.add("0:v:0")
            cmd.add("-map")
            cmd.add("1:a:0")
        } else {
            //两音频混合
            cmd.add("-filter_complex")
            // amerge joins the audio streams of both inputs into one stream whose channel count is
            // the sum of theirs, so two stereo tracks give four channels; it needs the video to
            // carry an audio track of its own.
            cmd.add("[0:a][1:a]amerge")
            cmd.add("-preset")
            cmd.add("ultrafast")
        }

        // Ends the output with the shorter input, so a long audio file does not stretch the video
        // and a short one cuts it.
        cmd.add("-shortest")
        cmd.add(outputPath)

        Log.d(logTag, "FFmpeg commands: " + cmd.joinToString(" "))

        // The command runs asynchronously; the callbacks below report its end state and progress.
        exportSubscription = RxFFmpegInvoke.getInstance()
            .runCommandRxJava(cmd.toTypedArray())
            .subscribeWith(object : RxFFmpegSubscriber() {
                override fun onFinish() {
                    Log.d(logTag, "FFmpeg onFinish")

                    // Asks the media scanner to index the new file so galleries can list it.
                    baseContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(outputPath))))

                    val production = Production(null, outputPath, 0, null, null, null, null, 0L, 0xFD)
                    ProDatabase.companion.insertPro(production)

                    exportDialog?.completeProgress()
                    showExportSuccess(production)
                }

                override fun onProgress(progress: Int, progressTime: Long) {
                    Log.d(logTag, "FFmpeg 已处理progressTime:" + progressTime.toDouble() / 1000000 + "秒")
                    // Forwards the percentage that FFmpeg reports straight to the dialog's
                    // progress bar.
                    exportDialog?.progressBar?.progress = progress.toDouble()
                }

                override fun onCancel() {
                    Log.d(logTag, "FFmpeg onCancel")
                }

                override fun onError(message: String) {
                    Log.d(logTag, "FFmpeg onError $message")
                    Toast.makeText(this@VideoAddVoiceActivity, message, Toast.LENGTH_SHORT).show()
                    // On error the dialog closes and nothing is written to the database.
                    exportDialog?.dismiss()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result leaves any previously chosen audio in place.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val path = UriPathResolver.getPath(this, Uri.parse(data.getStringExtra("result_file_path ")))
            audioPath = path
            // Shows only the file name, so /sdcard/Music/a.mp3 becomes a.mp3.
            audioFileName.text = path?.substringAfterLast("/")
        }
    }
}
