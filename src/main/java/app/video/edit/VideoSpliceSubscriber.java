/*
 * Receives the FFmpeg callbacks of a splice export in VideoSpliceActivity. Progress moves the
 * export dialog's bar. Finishing registers the output file with the media scanner, records it as a
 * Production in the database and shows the success dialog. An error closes the export dialog. The
 * output path is fixed at construction.
 */
package app.video.edit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.exoplayer2.util.Log;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;

import app.data.production.Production;
import app.ui.export.ExportDialog;
import k.n.c.g_2;
import mah.production.ve.repository.db.ProDatabase;
import mah.production.ve.ui.edit.VideoSpliceActivity;

public final class VideoSpliceSubscriber extends RxFFmpegSubscriber {
    public final VideoSpliceActivity activity;
    public final String path;

    @Override
    public void onProgress(int i, long j) {
        String logTag = this.activity.getLogTag();
        StringBuilder stringBuilder = new StringBuilder("FFmpeg 已处理progressTime:");
        stringBuilder.append(((double) j) / 1000000.0d);
        stringBuilder.append("秒");
        Log.d(logTag, stringBuilder.toString());
        ExportDialog exportDialog = this.activity.exportDialog;
        if (exportDialog != null) {
            exportDialog.progressBar.setProgress((double) i);
        }
    }

    public VideoSpliceSubscriber(VideoSpliceActivity videoSpliceActivity, String str) {
        this.activity = videoSpliceActivity;
        this.path = str;
    }

    /**
     * Cancelling only logs; the export dialog is left as it is.
     */
    @Override
    public void onCancel() {
        Log.d(this.activity.getLogTag(), "FFmpeg onCancel");
    }

    @Override
    public void onFinish() {
        Log.d(this.activity.getLogTag(), "FFmpeg onFinish");
        Context baseContext = this.activity.getBaseContext();
        g_2.a(baseContext, "baseContext");
        // A null path ends in a throw before any broadcast or database write.
        String str = this.path;
        if (baseContext == null) {
            g_2.a("context");
            throw null;
        } else if (str != null) {
            // let the media scanner pick up the exported file
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(str)));
            baseContext.sendBroadcast(intent);
            // The Production is built from the path alone and inserted through
            // ProDatabase.companion before the export dialog is completed and the success dialog
            // is shown.
            Production production = new Production(null, this.path, 0, null, null, null, null, 0L, 253);
            ProDatabase.companion.insertPro(production);
            ExportDialog exportDialog = this.activity.exportDialog;
            if (exportDialog != null) {
                exportDialog.completeProgress();
            }
            // showExportSuccess receives the same Production object that was inserted.
            this.activity.showExportSuccess(production);
        } else {
            g_2.a("filePath");
            throw null;
        }
    }

    @Override
    public void onError(String str) {
        if (str == null) {
            g_2.a("message");
            throw null;
        }
        // Errors are logged and shown as a toast, and the export dialog is closed.
        Log.d(this.activity.getLogTag(), "FFmpeg onError ".concat(str));
        Toast makeText = Toast.makeText(this.activity, str, Toast.LENGTH_SHORT);
        makeText.show();
        ExportDialog exportDialog = this.activity.exportDialog;
        if (exportDialog != null) {
            exportDialog.dismiss();
        }
        g_2.a(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
    }
}
