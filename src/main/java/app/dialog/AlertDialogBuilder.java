/*
 * Adapts the platform AlertDialog.Builder to the DialogBuilder interface. The constructor creates
 * one builder from the given context, each setter forwards to it, and show() builds, displays and
 * returns the dialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import k.n.c.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlertDialogBuilder implements DialogBuilder<DialogInterface> {
  public final AlertDialog.Builder builder;
  public final Context context;

  public AlertDialogBuilder(Context ctx) {
    // A null context never reaches the builder, because either the preceding call or throw null
    // aborts with an exception.
    if (ctx == null) {
      g_2.a("ctx");
      throw null;
    }
    context = ctx;
    builder = new AlertDialog.Builder(this.context);
  }

  @Override
  public void setCancelable(boolean cancelable) {
    this.builder.setCancelable(cancelable);
  }

  @Override
  public void setMessage(CharSequence value) {
    if (value == null) {
      g_2.a("value");
      throw null;
    }
    this.builder.setMessage(value);
  }

  @Override
  public void setPositiveButton(int textId, Function1<? super DialogInterface, Unit> onClicked) {
    if (onClicked == null) {
      g_2.a("onClicked");
      throw null;
    }
    // Wraps the Kotlin function so that the platform click callback invokes it with the dialog.
    this.builder.setPositiveButton(textId, new DialogClickListener(onClicked));
  }

  @Override
  public DialogInterface show() {
    AlertDialog dialog = this.builder.show();
    g_2.a(dialog, "builder.show()");
    return dialog;
  }
}
