package app.video.edit;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import app.video.VideoInfo;
import app.ui.export.ExportViewModel;
import f.n.r;

/**
 * message and videos are read-only views of their sources; videoList fills through
 * VideoAddConsumer until handed on.
 */
public final class VideoListViewModel extends ExportViewModel {
    public final r<String> messageSource = new r<>();
    public final LiveData<String> message = this.messageSource;
    public final r<List<VideoInfo>> videosSource = new r<>();
    public final LiveData<List<VideoInfo>> videos = this.videosSource;
    public final List<VideoInfo> videoList = new ArrayList<>();
}
