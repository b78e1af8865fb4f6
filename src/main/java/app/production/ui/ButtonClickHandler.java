package app.production.ui;

import android.view.View;

import k.n.b.l_2;
import k.n.c.g_2;

/**
 * Turns a one-argument callback into a click listener and passes the clicked view to it.
 */
public final class ButtonClickHandler implements View.OnClickListener {
    public final l_2 callback;

    public ButtonClickHandler(l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        g_2.a(this.callback.a(it), "invoke(...)");
    }
}
