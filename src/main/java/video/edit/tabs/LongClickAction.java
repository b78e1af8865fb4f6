/*
 * Long-click listener that returns the wrapped Function1's result for the view; a non-Boolean
 * result throws ClassCastException, and true consumes the long click.
 */
package video.edit.tabs;

import android.view.View;

import k.n.c.g_2;

import kotlin.jvm.functions.Function1;

public final class LongClickAction implements View.OnLongClickListener {
    public final Function1 action;

    public LongClickAction(Function1 action2) {
        this.action = action2;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object invoke = this.action.invoke(view);
        g_2.a(invoke, "invoke(...)");
        return ((Boolean) invoke).booleanValue();
    }
}
