/*
 * Click listener that passes the clicked view to the wrapped Function1 and hands the result to
 * g_2.a with the label "invoke(...)".
 */
package video.edit.tabs;

import android.view.View;

import k.n.c.g_2;

import kotlin.jvm.functions.Function1;

public final class ClickActionB implements View.OnClickListener {
    public final Function1 action;

    public ClickActionB(Function1 action2) {
        this.action = action2;
    }

    @Override
    public final void onClick(View view) {
        g_2.a(this.action.invoke(view), "invoke(...)");
    }
}
