package app.production.ui;

/**
 * When run, passes true to the view model's completed field.
 */
public final class RefreshRunnable implements i.b.r.a {
    public final MainViewModel videoInfo;

    public RefreshRunnable(MainViewModel videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    public final void run() {
        this.videoInfo.completed.a(Boolean.valueOf(true));
    }
}
