/*
 * An RxJava action that, when run, posts true to the view model's completed value.
 */
package app.production.ui;

import io.reactivex.functions.Action;

public final class RefreshRunnable implements Action {
    public final MainViewModel viewModel;

    public RefreshRunnable(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.completed.postValue(true);
    }
}
