/*
 * Shared Action whose run does nothing, for callbacks that must be passed but need no work.
 */
package app.ui.export;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
   public static final EmptyAction instance = new EmptyAction();

   @Override
   public final void run() {
   }
}
