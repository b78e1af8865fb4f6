// Views of layout activity_video_add_voice, looked up by id (the synthetic properties its activity imports).
package kotlinx.android.synthetic.main.activity_video_add_voice

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import mah.production.ve_gif.R

val Activity.simpleExoPlayerView: PlayerView get() = findViewById(R.id.simpleExoPlayerView)
val Activity.exoPlayerControls: PlayerControlView get() = findViewById(R.id.exoPlayerControls)
val Activity.addVoice: Button get() = findViewById(R.id.addVoice)
val Activity.replaceSourceAudio: CheckBox get() = findViewById(R.id.replaceSourceAudio)
val Activity.audioFileName: TextView get() = findViewById(R.id.audioFileName)
