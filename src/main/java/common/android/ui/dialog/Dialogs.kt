package common.android.ui.dialog

import android.content.Context
import android.content.DialogInterface
import app.dialog.AlertDialogBuilder
import app.dialog.DialogBuilder

/**
 * Builds an alert dialog through the project's AlertDialogBuilder; init fills it in. The caller
 * shows it.
 */
fun buildDialog(ctx: Context, init: (DialogBuilder<out DialogInterface>) -> Unit): DialogBuilder<DialogInterface> {
    val builder = AlertDialogBuilder(ctx)
    init(builder)
    return builder
}
