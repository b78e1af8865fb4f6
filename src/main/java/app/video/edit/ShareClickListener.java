package app.video.edit;

import android.view.View;

import k.n.b.l_2;
import k.n.c.g_2;

/**
 * Passes each click, with its view, to the action given at construction.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final l_2 action;

    public ShareClickListener(l_2 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        g_2.a(this.action.a(view), "invoke(...)");
    }
}
