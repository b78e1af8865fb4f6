/*
 * Lets the user reorder a set of videos in a draggable two-column grid and join them into one MP4.
 * Paths from the launching intent become entries in the view model, whose LiveData refills the
 * adapter. On export, each clip is re-encoded one after another to the first clip's size and
 * bitrate, and each output path is written to a concat list file. RxFFmpeg then joins those files
 * by stream copy into the public Movies folder. The view model's message signal marks completion
 * and shows the done dialog.
 */
package mah.production.ve.ui.edit

import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.video.editor.ext.rx.applySchedulers
import app.video.VideoInfo
import app.video.edit.ErrorLogConsumer
import app.video.edit.GridSpacingDecoration
import app.video.edit.PostListRunnable
import app.video.edit.VideoSpliceSuccessDialog
import app.video.edit.VideoAdapter
import app.video.edit.VideoAddConsumer
import app.video.edit.VideoSpliceSubscriber
import app.video.edit.VideoListViewModel
import app.video.edit.VideoThumbnailMapper
import app.ui.export.ExportActivity
import app.ui.export.ExportDialog
import com.arthenica.mobileffmpeg.Config
import com.google.android.exoplayer2.util.Log
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.android.synthetic.main.activity_video_splice.*
import mah.production.ve_gif.R
import org.jetbrains.anko.alert
import org.jetbrains.anko.dip

class VideoSpliceActivity : ExportActivity() {
    /**
     * Filled in initViews from the "video_paths" extra; the !! throws if the launching intent
     * lacks it.
     */
    private lateinit var videoPaths: ArrayList<String>
    private lateinit var viewModel: VideoListViewModel
    private lateinit var adapter: VideoAdapter
    /**
     * Holds the last list from the view model; export reads adapter.videos, not this field.
     */
    private lateinit var clips: List<VideoInfo>

    private lateinit var recyclerViewDragDropManager: RecyclerViewDragDropManager

    override fun onDestroy() {
        super.onDestroy()
        exportDialog?.dismiss()
        recyclerViewDragDropManager.release()
    }

    override fun onPause() {
        // Cancels any drag in progress before the activity pauses.
        recyclerViewDragDropManager.cancelDrag()
        super.onPause()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_video_splice)

        // 获取启动该 Activity 的 Intent
        intent.apply {
            // 获取 Intent 中传递的视频文件路径的 ArrayList
            videoPaths = getStringArrayListExtra("video_paths")!!
        }

        viewModel = ViewModelProvider(this)[VideoListViewModel::class.java]
    }

    override fun setupViews() {
        setupToolbar(R.string.title_video_splice)
        adapter = VideoAdapter()

        recyclerViewDragDropManager = RecyclerViewDragDropManager().apply {
            // Drags start only after a 500 ms long press, not on a plain move, so ordinary
            // scrolling of the grid still works.
            setInitiateOnLongPress(true)
            setInitiateOnMove(false)
            setLongPressTimeout(500)
            setDragStartItemAnimationDuration(250)
            setDraggingItemAlpha(0.8f)
            setDraggingItemScale(1.0f)
            setDraggingItemRotation(10f)
        }

        // The RecyclerView gets this wrapper, not the adapter itself, so the drag manager can
        // intercept item moves.
        val wrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(adapter)

        recyclerView.apply {
            layoutManager = GridLayoutManager(
                this@VideoSpliceActivity,
                2, GridLayoutManager.VERTICAL, false
            )
            adapter = wrappedAdapter
            itemAnimator = DraggableItemAnimator()
            addItemDecoration(GridSpacingDecoration(this@VideoSpliceActivity.dip(16), 0, false, 6))
        }
        recyclerViewDragDropManager.attachRecyclerView(recyclerView)
    }

    override fun onExportRequested() {
        // The preview uses the first clip's size and first frame; an empty list throws here before
        // any encoding starts.
        exportDialog = ExportDialog(this).also {
            it.show(
                adapter.videos[0].width,
                adapter.videos[0].height,
                adapter.videos[0].frames[0]
            )
        }

        // A timestamped name gives each export its own list file, since lines are only ever
        // appended to it.
        val tempFile = File(externalCacheDir, "files_" + System.currentTimeMillis() + ".txt")

        exportSubscription = Single.fromCallable {
            val e = adapter.videos

            val width = e.first().width
            val height = e.first().height
            // Every clip is fitted to the first clip's width and height; the constant is used when
            // the first clip has no bitrate.
            val bitRate = e.first().bitrate ?: 1136640L

            e.forEachIndexed { i, video ->
                val outputFilePath = File(
                    externalCacheDir,
                    "SC-${System.currentTimeMillis()}".let { pre -> "$pre.mp4" }
                ).absolutePath

                // 添加缩放转码命令
                val options = ArrayList<String>()
                options.add("-i")
                options.add(video.videoPath)
                options.add("-vf")
                // Example: with a 1280x720 target, a 1080x1920 clip shrinks to 405x720 and gets
                // about 437 px of padding on each side. setsar=1 gives every output square pixels
                // so they can be joined by stream copy later.
                options.add("scale=$width:$height:force_original_aspect_ratio=decrease,pad=$width:$height:(ow-iw)/2:(oh-ih)/2,setsar=1")
                options.add("-b:v")
                options.add("$bitRate")
                options.add("-preset")
                options.add("ultrafast")
                options.add("-strict")
                options.add("-2")
                options.add(outputFilePath)

                Log.d(logTag, "FFmpeg commands: ${options.joinToString(" ")}")

                // 执行缩放转码命令
                val rc: Int = Config.nativeFFmpegExecute(options.toTypedArray())

                // Success and cancel both go on to list the output file; any other code throws,
                // ending the loop and reaching the error callback.
                if (rc == Config.RETURN_CODE_SUCCESS) {
                    Log.i(Config.TAG, "Command execution completed successfully.")
                } else if (rc == Config.RETURN_CODE_CANCEL) {
                    Log.i(Config.TAG, "Command execution cancelled by user.")
                } else {
                    Log.i(
                        Config.TAG, String.format(
                            "Command execution failed with rc=%d and the output below.", rc
                        )
                    )
                    Config.printLastCommandOutput(Log.getLogLevel())
                    throw RuntimeException("转换视频失败")
                }

                // Writes the concat demuxer's "file 'path'" format, with a newline between entries
                // but none after the last; three clips give three lines.
                tempFile.appendText("file '$outputFilePath'")
                if (i < adapter.videos.size - 1) {
                    tempFile.appendText("\n")
                }
            }

            return@fromCallable tempFile
        }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                concatVideos(file)
            }, { error ->
                error.printStackTrace()
                // On failure, the progress dialog closes and a toast reports it.
                exportDialog?.dismiss()
                Toast.makeText(this, "导出失败！", Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Called on the main thread with the finished list file; the result goes under
     * Movies/JJ-Video, and the folder is created when missing.
     */
    private fun concatVideos(tempFile: File) {
        val outputFilePath = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
            "JJ-Video/"
        )

        if (!outputFilePath.exists()) {
            outputFilePath.mkdirs()
        }

        val file = File(outputFilePath, "SC-" + System.currentTimeMillis() + ".mp4")

        // 添加拼接命令
        val options = ArrayList<String>()
        // Unlike the array passed to nativeFFmpegExecute above, this one starts with the program
        // name.
        options.add("ffmpeg")
        options.add("-f")
        options.add("concat")
        options.add("-safe")
        // -safe 0 lets the concat list hold absolute paths.
        options.add("0")
        options.add("-i")
        options.add(tempFile.absolutePath)
        options.add("-c")
        // Stream copy joins without re-encoding, so it relies on the first pass having given every
        // clip the same size and pixel shape.
        options.add("copy")
        options.add(file.absolutePath)

        Log.d(logTag, "FFmpeg commands: ${options.joinToString(" ")}")

        // Replaces the transcoding subscription stored in exportSubscription; the subscriber is
        // given the final file path.
        exportSubscription = RxFFmpegInvoke.getInstance()
            .runCommandRxJava(options.toTypedArray())
            .subscribeWith(VideoSpliceSubscriber(this, file.absolutePath))
    }

    override fun loadData() {
        // Each emission replaces the adapter's whole list rather than merging into it.
        viewModel.videos.observe(this) {
            clips = it
            adapter.run {
                videos.clear()
                videos.addAll(clips)
                notifyDataSetChanged()
            }
        }

        viewModel.message.observe(this) {
            // Any message counts as completion; progress is forced to 100 before the done dialog
            // appears.
            exportDialog?.progressBar?.progress = 100.0

            showDoneDialog()
        }
    }

    override fun bindListeners() {
        // Cleared first so that loading again does not add duplicate entries.
        viewModel.videoList.clear()

        // Each path is mapped to a video entry and added by the consumer; the completion action
        // posts the list, and the view model keeps the subscription so it can dispose of it.
        Observable.fromIterable(videoPaths)
            .flatMap(VideoThumbnailMapper.INSTANCE)
            .applySchedulers()
            .subscribe(
                VideoAddConsumer(viewModel),
                ErrorLogConsumer.INSTANCE,
                PostListRunnable(viewModel)
            ).also { viewModel.addDisposable(it) }
    }

    private fun showDoneDialog() {
        alert(VideoSpliceSuccessDialog(this)).show()
    }
}
