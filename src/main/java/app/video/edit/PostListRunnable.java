package app.video.edit;

/**
 * Hands the accumulated videoList to videosSource, so observers of videos receive it.
 */
public final class PostListRunnable implements i.b.r.a {
    public final VideoListViewModel viewModel;

    @Override
    public final void run() {
        VideoListViewModel videoListViewModel = this.viewModel;
        videoListViewModel.videosSource.a(videoListViewModel.videoList);
    }

    public PostListRunnable(VideoListViewModel videoListViewModel) {
        this.viewModel = videoListViewModel;
    }
}
