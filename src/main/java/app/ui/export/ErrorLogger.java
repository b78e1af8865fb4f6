package app.ui.export;

/**
 * Prints the throwable's stack trace and goes no further. The cast fails for anything that is not
 * a Throwable.
 */
public final class ErrorLogger<T> implements i.b.r.b {
   public static final ErrorLogger instance = new ErrorLogger<>();

   @Override
   public void a(Object it) {
      Throwable t = (Throwable)it;
      t.printStackTrace();
   }
}
