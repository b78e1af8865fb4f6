package app.video.edit;

import android.content.DialogInterface;

import k.i_2;
import k.n.b.l_2;
import k.n.c.g_2;
import k.n.c.h_2;
import mah.production.ve.ui.edit.GetVoiceActivity;
import mah.production.ve_gif.R;

/**
 * Fills the voice export success dialog. The message names the saved path, and the single button
 * closes the export dialog and the activity.
 */
public final class ExportVoiceDialog extends h_2 implements l_2<app.dialog.DialogBuilder<? extends DialogInterface>, i_2> {
    public final GetVoiceActivity activity;
    public final String path;

    public ExportVoiceDialog(GetVoiceActivity getVoiceActivity, String str) {
        super(1);
        this.activity = getVoiceActivity;
        this.path = str;
    }

    @Override
    public i_2 a(app.dialog.DialogBuilder<? extends DialogInterface> obj) {
        app.dialog.DialogBuilder dialogBuilder = (app.dialog.DialogBuilder) obj;
        if (dialogBuilder == null) {
            g_2.a("$receiver");
            throw null;
        }
        dialogBuilder.setCancelable(false);
        // path is inserted into the export_voice_success format string.
        String string = this.activity.getString(R.string.export_voice_success, this.path);
        g_2.a(string, "getString(R.string.export_voice_success, path)");
        dialogBuilder.setMessage(string);
        dialogBuilder.setPositiveButton(android.R.string.yes, new VoiceExitDialogHandler(this));
        return i_2.a;
    }
}
