/*
 * A one-call helper that turns a colour resource into a colour and applies it to a TextView.
 */
package ui.widget.text.style

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Sets the text colour from a colour resource.
 */
fun applyColor(view: TextView, @ColorRes color: Int) {
    view.setTextColor(ContextCompat.getColor(view.context, color))
}
