package app.video.edit;

import android.content.DialogInterface;

import app.ui.export.ExportDialog;
import k.i_2;
import k.n.b.l_2;
import k.n.c.g_2;
import k.n.c.h_2;

/**
 * Positive-button action. It dismisses the export dialog if one is shown, then finishes the
 * activity.
 */
public final class VideoExitDialogHandler extends h_2 implements l_2 {
    public final VideoSpliceSuccessDialog owner;

    public VideoExitDialogHandler(VideoSpliceSuccessDialog videoSpliceSuccessDialog) {
        super(1);
        this.owner = videoSpliceSuccessDialog;
    }

    @Override
    public Object a(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        if (dialogInterface == null) {
            g_2.a("it");
            throw null;
        }
        ExportDialog exportDialog = this.owner.activity.exportDialog;
        if (exportDialog != null) {
            // Dismissing before finish keeps the dialog from outliving its activity.
            exportDialog.dismiss();
        }
        this.owner.activity.finish();
        return i_2.a;
    }
}
