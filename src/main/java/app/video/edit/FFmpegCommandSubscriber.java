/*
 * Receives FFmpeg command callbacks for FFmpegCommandActivity. Finishing and failing both log to
 * the activity's tag, show a short toast and clear the activity's commandStarted flag, while
 * cancellation and progress are ignored.
 */
package app.video.edit;

import android.widget.Toast;

import com.google.android.exoplayer2.util.Log;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import k.n.c.g_2;
import mah.production.ve.ui.edit.FFmpegCommandActivity;

public final class FFmpegCommandSubscriber extends RxFFmpegSubscriber {
    public final FFmpegCommandActivity activity;

    @Override
    public void onCancel() {
    }

    @Override
    public void onProgress(int i, long j) {
    }

    public FFmpegCommandSubscriber(FFmpegCommandActivity fFmpegCommandActivity) {
        this.activity = fFmpegCommandActivity;
    }

    @Override
    public void onFinish() {
        Log.d(this.activity.getLogTag(), "finish");
        Toast makeText = Toast.makeText(this.activity, "finish", Toast.LENGTH_SHORT);
        makeText.show();
        g_2.a(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
        // Cleared here and in onError, so commandStarted is false after a command ends either way.
        this.activity.commandStarted = false;
    }

    @Override
    public void onError(String str) {
        if (str == null) {
            g_2.a("message");
            throw null;
        }
        // A null message ends in a throw before anything is logged; otherwise the raw message is
        // both logged and used as the toast text.
        Log.d(this.activity.getLogTag(), str);
        Toast makeText = Toast.makeText(this.activity, str, Toast.LENGTH_SHORT);
        makeText.show();
        g_2.a(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
        this.activity.commandStarted = false;
    }
}
