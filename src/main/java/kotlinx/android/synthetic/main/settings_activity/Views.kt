// Views of layout settings_activity, looked up by id (the synthetic properties its activity imports).
package kotlinx.android.synthetic.main.settings_activity

import android.app.Activity
import android.widget.TextView
import mah.production.ve_gif.R

val Activity.appVersion: TextView get() = findViewById(R.id.appVersion)
val Activity.feedbackTv: TextView get() = findViewById(R.id.feedbackTv)
