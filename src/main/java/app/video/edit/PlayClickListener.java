/*
 * Forwards every click on its view to the wrapped function with the clicked view as the argument,
 * so the play behavior is defined entirely by that function.
 */
package app.video.edit;

import android.view.View;

import k.n.c.g_2;

import kotlin.jvm.functions.Function1;

public final class PlayClickListener implements View.OnClickListener {
    public final Function1 action;

    public PlayClickListener(Function1 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        g_2.a(this.action.invoke(view), "invoke(...)");
    }
}
