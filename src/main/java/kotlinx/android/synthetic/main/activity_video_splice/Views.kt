// Views of layout activity_video_splice, looked up by id (the synthetic properties its activity imports).
package kotlinx.android.synthetic.main.activity_video_splice

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import mah.production.ve_gif.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
