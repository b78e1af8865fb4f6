package app.dialog;

import android.content.DialogInterface;

import k.i_2;
import k.n.b.l_2;
import k.n.c.g_2;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final l_2<? super DialogInterface, i_2> listener;

  public DialogClickListener(l_2<? super DialogInterface, i_2> onClicked) {

    this.listener = onClicked;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    g_2.a(dialog, "dialog");
    this.listener.a(dialog);
  }



}
