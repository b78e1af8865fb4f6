/*
 * Wraps a Kotlin one-argument function as a view click listener: every click invokes the stored
 * callback once with the view that was clicked.
 */
package app.production.ui;

import android.view.View;

import k.n.c.g_2;

import kotlin.jvm.functions.Function1;

public final class ButtonClickHandler implements View.OnClickListener {
    public final Function1 callback;

    public ButtonClickHandler(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        // The callback's result is passed on together with a label and is otherwise discarded.
        g_2.a(this.callback.invoke(it), "invoke(...)");
    }
}
