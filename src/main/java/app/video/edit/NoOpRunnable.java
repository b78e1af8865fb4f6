package app.video.edit;

/**
 * Action that does nothing; it holds no state, so one shared instance serves everywhere.
 */
public final class NoOpRunnable implements i.b.r.a {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
