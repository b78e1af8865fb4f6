package mah.production.ve.ui.setting

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.activity_appreciation.*
import base.BaseActivity
import mah.production.ve_gif.R

class AppreciationActivity : BaseActivity() {

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_appreciation)
        setupToolbar(R.string.appreciation)
    }

    override fun setupViews() {
        save.setOnClickListener {
            val saved = saveImageToGallery(R.drawable.wx_appreciation, "jj_wx_zanshang.png")
            // This toast appears only after the insert returns, and tells whether it stored the
            // image.
            Toast.makeText(this, if (saved != null) R.string.save_qr_code_success else R.string.save_qr_code_failed, Toast.LENGTH_SHORT)
                .show()
        }
    }

    // Inserts the drawable's bitmap into the media store and returns its content URI, or null when
    // the media store could not store it.
    private fun saveImageToGallery(@DrawableRes resId: Int, name: String): Uri? {
        // The resource must decode to a BitmapDrawable; a vector or other drawable type makes this
        // cast throw ClassCastException.
        val drawable =
            ContextCompat.getDrawable(applicationContext, resId) as BitmapDrawable
        return MediaStore.Images.Media.insertImage(
                contentResolver,
                drawable.bitmap,
                name,
                "简剪微信赞赏码"
            )?.let { Uri.parse(it) }
    }
}
