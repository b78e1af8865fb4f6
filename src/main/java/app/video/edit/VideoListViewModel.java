/*
 * Holds the video list screen's state: a message stream and a videos stream, each exposed as
 * read-only LiveData over the same mutable source object, plus the plain videoList that
 * VideoAddConsumer fills and PostListRunnable publishes.
 */
package app.video.edit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.video.VideoInfo;
import app.ui.export.ExportViewModel;

public final class VideoListViewModel extends ExportViewModel {
    public final MutableLiveData<String> messageSource = new MutableLiveData<>();
    public final LiveData<String> message = this.messageSource;
    public final MutableLiveData<List<VideoInfo>> videosSource = new MutableLiveData<>();
    public final LiveData<List<VideoInfo>> videos = this.videosSource;
    public final List<VideoInfo> videoList = new ArrayList<>();
}
