/*
 * Shared Rx error consumer that prints the stack trace of each Throwable it receives; any other
 * argument fails the cast.
 */
package app.video.edit;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
