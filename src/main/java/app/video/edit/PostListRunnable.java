/*
 * Rx Action that publishes the view model's videoList through videosSource; postValue lets it run
 * off the main thread, and observers receive that same list instance, not a copy.
 */
package app.video.edit;

import io.reactivex.functions.Action;

public final class PostListRunnable implements Action {
    public final VideoListViewModel viewModel;

    @Override
    public final void run() {
        VideoListViewModel videoListViewModel = this.viewModel;
        videoListViewModel.videosSource.postValue(videoListViewModel.videoList);
    }

    public PostListRunnable(VideoListViewModel videoListViewModel) {
        this.viewModel = videoListViewModel;
    }
}
