// Views of layout activity_ffmpeg_command, looked up by id (the synthetic properties its activity imports).
package kotlinx.android.synthetic.main.activity_ffmpeg_command

import android.app.Activity
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import mah.production.ve_gif.R

val Activity.logs: TextView get() = findViewById(R.id.logs)
val Activity.scrollView: ScrollView get() = findViewById(R.id.scrollView)
val Activity.command: EditText get() = findViewById(R.id.command)
