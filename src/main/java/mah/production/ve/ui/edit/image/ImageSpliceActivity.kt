/*
 * Stacks the picked images into one PNG. setupViews previews each image in a vertical
 * LinearLayout. An export runs StitchImagesCallable on the io scheduler with an 8 dp gap, and
 * PathConsumer passes the resulting path to the view model. The observer in loadData records that
 * path and shows success, while errors go to StackTraceLogger.
 */
package mah.production.ve.ui.edit.image

import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.data.production.Production
import app.ui.export.ExportActivity
import app.ui.export.ExportViewModel
import app.ui.export.PathConsumer
import app.ui.export.StackTraceLogger
import app.ui.export.StitchImagesCallable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mah.production.ve.repository.db.ProDatabase
import mah.production.ve_gif.R

/**
 * Stitches the picked images ("image_paths") one under the other into a PNG, recorded as a
 * production of type 1.
 */
class ImageSpliceActivity : ExportActivity() {

    private lateinit var viewModel: ExportViewModel
    private lateinit var imagePaths: ArrayList<String>

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_image_splice)
        imagePaths = intent.getStringArrayListExtra("image_paths")!!
        viewModel = ViewModelProvider(this).get(ExportViewModel::class.java)
    }

    override fun setupViews() {
        setupToolbar(R.string.puzzle)

        val imageWrapper = findViewById<LinearLayout>(R.id.imageWrapper)
        imagePaths.forEach {
            val imageView = ImageView(this)
            imageView.adjustViewBounds = true
            // Each file is decoded at full size; a file that cannot be decoded gives a null bitmap
            // and an empty view.
            imageView.setImageBitmap(BitmapFactory.decodeFile(it))
            imageWrapper.addView(imageView)
        }
    }

    override fun loadData() {
        // PathConsumer hands the stitched file's path here
        viewModel.path.observe(this) {
            // Each path delivered inserts a new row, so every completed stitch is recorded
            // separately.
            val production = Production(null, it, 1, null, null, null, null, 0L, 0xF9)
            ProDatabase.companion.insertPro(production)
            showExportSuccess(production)
        }
    }

    override fun onExportRequested() {
        // The gap in pixels: 8 dp at density 2.0 is 16 px, and toInt truncates any fraction.
        val spacing = (8 * resources.displayMetrics.density).toInt()
        // The subscription is handed to the view model through addDisposable rather than held by
        // the activity.
        viewModel.addDisposable(Single.fromCallable(StitchImagesCallable<String>(viewModel, imagePaths, spacing))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PathConsumer<String>(viewModel), StackTraceLogger.instance))
    }
}
