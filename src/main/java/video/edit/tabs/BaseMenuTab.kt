/*
 * Base for an edit-menu tab. It pairs a tab header view with a content panel inflated on first
 * use, and shows or hides both together when the selection changes.
 */
package video.edit.tabs

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import app.video.VideoInfo
import mah.production.ve.plugin.menu.VideoEditMenuPlugin
import mah.production.ve_gif.R

abstract class BaseMenuTab(@JvmField val type: VideoEditMenuPlugin.MenuTab,
                           @JvmField val tabView: View,
                           viewStub: ViewStub){

    /**
     * A ViewStub can be inflated only once, and lazy inflates it on first access, so any later
     * access reuses the same panel.
     */
    val rootView by lazy { viewStub.inflate() }

    open fun bind(videoInfo : VideoInfo){

    }

    @JvmField var selection : VideoInfo? = null


    @JvmField var selected = false

    fun setSelected(boolean: Boolean){
        selected = boolean
        // Reading rootView here inflates the stub if it has not been inflated yet.
        rootView.visibility = if(selected)View.VISIBLE else View.GONE
        (tabView as TextView).setTextColorC(if(selected) R.color.white else R.color.black_300)
    }
}
