// Stand-in for Anko's alert (org.jetbrains.anko, not served): Anko's AlertBuilder (shrunk l.a.a.a)
// is the project's DialogBuilder, so the dialog is built by the project's own buildDialog.
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface
import app.dialog.DialogBuilder
import common.android.ui.dialog.buildDialog
import k.i_2
import k.n.b.l_2

fun Context.alert(init: l_2<DialogBuilder<out DialogInterface>, i_2>): DialogBuilder<DialogInterface> =
    buildDialog(this, init)
