/*
 * Sets the settings screen's layout and toolbar, shows the installed version name, and makes a tap
 * on the feedback text copy a configured number to the clipboard.
 */
package mah.production.ve.ui.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.Toast
import kotlinx.android.synthetic.main.settings_activity.*
import base.BaseActivity
import mah.production.ve_gif.R

class SettingsActivity : BaseActivity() {

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.settings_activity)
        setupToolbar(R.string.title_activity_settings)
    }

    override fun setupViews() {
        // The version name is read from the running app's own package info, so it follows the
        // installed build.
        appVersion.text = getString(
            R.string.app_version,
            packageManager.getPackageInfo(packageName, 0).versionName
        )

        feedbackTv.setOnClickListener {
            val qqFlock = getString(R.string.qq_flock_number)
            // If qq_flock_number is empty, a tap does nothing: no clip is set and no toast shows.
            if (qqFlock.isNotEmpty()) {
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("copy", qqFlock)
                cm.setPrimaryClip(clipData)
                Toast.makeText(this, R.string.qq_copy_success, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
