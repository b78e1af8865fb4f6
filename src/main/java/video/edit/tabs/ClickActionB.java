package video.edit.tabs;

import android.view.View;

import k.n.b.l_2;
import k.n.c.g_2;

/**
 * Passes each click to the wrapped function with the clicked view; the result is discarded.
 */
public final class ClickActionB implements View.OnClickListener {
    public final l_2 action;

    public ClickActionB(l_2 action2) {
        this.action = action2;
    }

    @Override
    public final void onClick(View view) {
        g_2.a(this.action.a(view), "invoke(...)");
    }
}
