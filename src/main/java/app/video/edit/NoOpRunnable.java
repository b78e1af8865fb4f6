/*
 * Shared Rx Action whose run does nothing, usable wherever an Action is required but no work is.
 */
package app.video.edit;

import io.reactivex.functions.Action;

public final class NoOpRunnable implements Action {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
