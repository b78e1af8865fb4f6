/*
 * Small view helpers: a text colour from a resource, and dp to pixels rounded to the nearest
 * pixel. For example, 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
 */
package video.edit.tabs

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.setTextColorC(colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
