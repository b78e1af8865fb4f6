/*
 * Declares a dialog-building contract: callers set cancelability, a message and a positive button
 * whose Kotlin callback receives the dialog, then show() returns the displayed dialog as D.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressLint({"SupportAnnotationUsage"})
public interface DialogBuilder<D extends DialogInterface> {
  public abstract void setCancelable(boolean cancelable);
  
  public abstract void setMessage(CharSequence value);
  
  public abstract void setPositiveButton(int textId, Function1<? super DialogInterface, Unit> onClicked);

  D show();
}
