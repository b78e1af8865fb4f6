// Views of layout activity_appreciation, looked up by id (the synthetic properties its activity imports).
package kotlinx.android.synthetic.main.activity_appreciation

import android.app.Activity
import android.widget.Button
import mah.production.ve_gif.R

val Activity.save: Button get() = findViewById(R.id.save)
