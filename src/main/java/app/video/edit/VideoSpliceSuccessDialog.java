/*
 * Builds the dialog shown after a spliced video is exported. Invoked on a dialog builder, it makes
 * the dialog non-cancelable, sets the success hint message and adds a yes button whose
 * VideoExitDialogHandler closes the export dialog and finishes the activity. The handler reads the
 * activity back through this object's activity field.
 */
package app.video.edit;

import android.content.DialogInterface;

import k.n.c.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import mah.production.ve.ui.edit.VideoSpliceActivity;
import mah.production.ve_gif.R;

public final class VideoSpliceSuccessDialog extends Lambda<Unit> implements Function1<app.dialog.DialogBuilder<? extends DialogInterface>, Unit> {
    public final VideoSpliceActivity activity;

    public VideoSpliceSuccessDialog(VideoSpliceActivity videoSpliceActivity) {
        super(1);
        this.activity = videoSpliceActivity;
    }

    @Override
    public Unit invoke(app.dialog.DialogBuilder<? extends DialogInterface> obj) {
        app.dialog.DialogBuilder dialogBuilder = (app.dialog.DialogBuilder) obj;
        if (dialogBuilder == null) {
            g_2.a("$receiver");
            throw null;
        }
        dialogBuilder.setCancelable(false);
        String string = this.activity.getString(R.string.export_video_success_hint);
        g_2.a(string, "getString(R.string.export_video_success_hint)");
        dialogBuilder.setMessage(string);
        dialogBuilder.setPositiveButton(android.R.string.yes, new VideoExitDialogHandler(this));
        return Unit.INSTANCE;
    }
}
