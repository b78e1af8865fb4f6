/*
 * Builds the dialog shown after a voice export. It is invoked on a dialog builder, makes the
 * dialog non-cancelable, shows a success message containing the exported path, and adds a yes
 * button. That button's VoiceExitDialogHandler reads the activity back through this object, closes
 * the export dialog and finishes the activity.
 */
package app.video.edit;

import android.content.DialogInterface;

import k.n.c.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import mah.production.ve.ui.edit.GetVoiceActivity;
import mah.production.ve_gif.R;

public final class ExportVoiceDialog extends Lambda<Unit> implements Function1<app.dialog.DialogBuilder<? extends DialogInterface>, Unit> {
    public final GetVoiceActivity activity;
    public final String path;

    public ExportVoiceDialog(GetVoiceActivity getVoiceActivity, String str) {
        super(1);
        this.activity = getVoiceActivity;
        this.path = str;
    }

    @Override
    public Unit invoke(app.dialog.DialogBuilder<? extends DialogInterface> obj) {
        app.dialog.DialogBuilder dialogBuilder = (app.dialog.DialogBuilder) obj;
        if (dialogBuilder == null) {
            g_2.a("$receiver");
            throw null;
        }
        // With cancel disabled and only a positive button set, pressing yes is the way this dialog
        // is closed.
        dialogBuilder.setCancelable(false);
        String string = this.activity.getString(R.string.export_voice_success, this.path);
        g_2.a(string, "getString(R.string.export_voice_success, path)");
        dialogBuilder.setMessage(string);
        dialogBuilder.setPositiveButton(android.R.string.yes, new VoiceExitDialogHandler(this));
        return Unit.INSTANCE;
    }
}
