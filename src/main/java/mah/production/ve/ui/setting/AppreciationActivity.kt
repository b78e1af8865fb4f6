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
            saveImageToGallery(R.drawable.wx_appreciation, "jj_wx_zanshang.png")
            // This toast appears only after the insert returns, because any exception from saving
            // leaves the listener first.
            Toast.makeText(this, R.string.save_qr_code_success, Toast.LENGTH_SHORT)
                .show()
        }
    }

    // Inserts the drawable's bitmap into the media store and returns its content URI.
    private fun saveImageToGallery(@DrawableRes resId: Int, name: String): Uri {
        // The resource must decode to a BitmapDrawable; a vector or other drawable type makes this
        // cast throw ClassCastException.
        val drawable =
            ContextCompat.getDrawable(applicationContext, resId) as BitmapDrawable
        return Uri.parse(
            MediaStore.Images.Media.insertImage(
                contentResolver,
                drawable.bitmap,
                name,
                "简剪微信赞赏码"
            )
        )
    }
}
