package app.production.ui;

import io.reactivex.functions.Action;

/**
 * When run, passes true to the view model's completed field.
 */
public final class RefreshRunnable implements Action {
    public final MainViewModel videoInfo;

    public RefreshRunnable(MainViewModel videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    public final void run() {
        this.videoInfo.completed.postValue(Boolean.valueOf(true));
    }
}
