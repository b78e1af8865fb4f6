// Stand-in for Anko's dimension helper (org.jetbrains.anko, not served): dip() as the splice
// screen calls it, density-independent pixels to pixels.
package org.jetbrains.anko

import android.content.Context

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
