package app.ui.export;

/**
 * Shared stateless action whose run does nothing, so one instance is enough.
 */
public final class EmptyAction implements i.b.r.a {
   public static final EmptyAction instance = new EmptyAction();

   @Override
   public final void run() {
   }
}
