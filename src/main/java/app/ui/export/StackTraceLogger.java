/*
 * Shared consumer that casts its input to Throwable and prints its stack trace; a non-Throwable
 * input throws ClassCastException.
 */
package app.ui.export;

import io.reactivex.functions.Consumer;

public final class StackTraceLogger<T> implements Consumer {
   public static final StackTraceLogger instance = new StackTraceLogger<>();

   @Override
   public void accept(Object it) {
      Throwable t = (Throwable)it;
      t.printStackTrace();
   }
}
