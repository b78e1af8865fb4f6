/*
 * Rx consumer that appends each VideoInfo it receives to the view model's videoList; nothing
 * reaches observers until the list is posted, for example by PostListRunnable.
 */
package app.video.edit;

import java.util.List;

import app.video.VideoInfo;
import io.reactivex.functions.Consumer;
import k.n.c.g_2;

public final class VideoAddConsumer<T> implements Consumer<T> {
    public final VideoListViewModel viewModel;

    public VideoAddConsumer(VideoListViewModel videoListViewModel) {
        this.viewModel = videoListViewModel;
    }

    @Override
    public void accept(Object obj) {
        VideoInfo videoInfo = (VideoInfo) obj;
        List<VideoInfo> videoList = this.viewModel.videoList;
        g_2.a(videoInfo, "it");
        videoList.add(videoInfo);
    }
}
