/*
 * Bridges a Kotlin function to the platform click callback: onClick ignores which button was
 * pressed and passes only the dialog to the stored function.
 */
package app.dialog;

import android.content.DialogInterface;

import k.n.c.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final Function1<? super DialogInterface, Unit> listener;

  public DialogClickListener(Function1<? super DialogInterface, Unit> onClicked) {

    this.listener = onClicked;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    g_2.a(dialog, "dialog");
    this.listener.invoke(dialog);
  }



}
