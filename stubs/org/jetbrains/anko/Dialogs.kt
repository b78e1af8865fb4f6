// Stand-in for Anko's alert (org.jetbrains.anko, not served): Anko's AlertBuilder (shrunk l.a.a.a)
// is the project's DialogBuilder, so the dialog is built by the project's own buildDialog.
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface
import app.dialog.DialogBuilder
import common.android.ui.dialog.buildDialog

fun Context.alert(init: (DialogBuilder<out DialogInterface>) -> Unit): DialogBuilder<DialogInterface> =
    buildDialog(this, init)
