package video.edit.tabs;

import android.view.View;

import k.n.b.l_2;
import k.n.c.g_2;

/**
 * The wrapped function's Boolean result decides whether the long click counts as consumed.
 */
public final class LongClickAction implements View.OnLongClickListener {
    public final l_2 action;

    public LongClickAction(l_2 action2) {
        this.action = action2;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object invoke = this.action.a(view);
        g_2.a(invoke, "invoke(...)");
        // Any non-Boolean result makes this cast throw ClassCastException.
        return ((Boolean) invoke).booleanValue();
    }
}
