/*
 * Yes-button callback for ExportVoiceDialog. Through its owner it reaches GetVoiceActivity,
 * dismisses that activity's export dialog when one exists and then finishes the activity. A null
 * dialog argument ends in a throw before either step.
 */
package app.video.edit;

import android.content.DialogInterface;

import app.ui.export.ExportDialog;
import k.n.c.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VoiceExitDialogHandler extends Lambda implements Function1 {
    public final ExportVoiceDialog owner;

    public VoiceExitDialogHandler(ExportVoiceDialog exportVoiceDialog) {
        super(1);
        this.owner = exportVoiceDialog;
    }

    @Override
    public Object invoke(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        if (dialogInterface == null) {
            g_2.a("it");
            throw null;
        }
        ExportDialog exportDialog = this.owner.activity.exportDialog;
        if (exportDialog != null) {
            exportDialog.dismiss();
        }
        this.owner.activity.finish();
        return Unit.INSTANCE;
    }
}
