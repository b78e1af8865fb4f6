// Views of layout activity_video_common_edit, looked up by id (the synthetic properties its activity imports).
package kotlinx.android.synthetic.main.activity_video_common_edit

import android.app.Activity
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import mah.production.ve_gif.R

val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
val Activity.simpleExoPlayerView: PlayerView get() = findViewById(R.id.simpleExoPlayerView)
val Activity.exoPlayerControls: PlayerControlView get() = findViewById(R.id.exoPlayerControls)
val Activity.menuRootView: ConstraintLayout get() = findViewById(R.id.menuRootView)
