package app.ui.export;

/**
 * Prints the stack trace of each throwable it receives and does nothing else. A non-Throwable
 * argument fails the cast.
 */
public final class StackTraceLogger<T> implements i.b.r.b {
   public static final StackTraceLogger instance = new StackTraceLogger<>();

   @Override
   public void a(Object it) {
      Throwable t = (Throwable)it;
      t.printStackTrace();
   }
}
