package app.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import k.i_2;
import k.n.b.l_2;

/**
 * Implementations gather settings first; show() then builds the dialog, displays it and returns
 * it.
 */
@SuppressLint({"SupportAnnotationUsage"})
public interface DialogBuilder<D extends DialogInterface> {
  public abstract void setCancelable(boolean cancelable);
  
  public abstract void setMessage(CharSequence value);
  
  public abstract void setPositiveButton(int textId, l_2<? super DialogInterface, i_2> onClicked);

  D show();
}
