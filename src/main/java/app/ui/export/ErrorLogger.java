/*
 * Shared error consumer that casts its input to Throwable and prints the stack trace; any other
 * input type throws ClassCastException.
 */
package app.ui.export;

import io.reactivex.functions.Consumer;

public final class ErrorLogger<T> implements Consumer {
   public static final ErrorLogger instance = new ErrorLogger<>();

   @Override
   public void accept(Object it) {
      Throwable t = (Throwable)it;
      t.printStackTrace();
   }
}
