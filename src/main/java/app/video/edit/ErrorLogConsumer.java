package app.video.edit;

/**
 * Holds no state, so one instance is shared; each error is only printed.
 */
public final class ErrorLogConsumer<T> implements i.b.r.b {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer<>();

    @Override
    public void a(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
