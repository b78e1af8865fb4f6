package common.android.ui.dialog

import android.content.Context
import android.content.DialogInterface
import app.dialog.AlertDialogBuilder
import app.dialog.DialogBuilder
import k.i_2
import k.n.b.l_2

/**
 * Builds an alert dialog through the project's AlertDialogBuilder; init fills it in. The caller
 * shows it.
 */
fun buildDialog(ctx: Context, init: l_2<DialogBuilder<out DialogInterface>, i_2>): DialogBuilder<DialogInterface> {
    val builder = AlertDialogBuilder(ctx)
    init.a(builder)
    return builder
}
