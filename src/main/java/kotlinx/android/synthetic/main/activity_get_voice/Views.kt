// Views of layout activity_get_voice, looked up by id (the synthetic properties its activity imports).
package kotlinx.android.synthetic.main.activity_get_voice

import android.app.Activity
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import mah.production.ve_gif.R

val Activity.simpleExoPlayerView: PlayerView get() = findViewById(R.id.simpleExoPlayerView)
val Activity.exoPlayerControls: PlayerControlView get() = findViewById(R.id.exoPlayerControls)
