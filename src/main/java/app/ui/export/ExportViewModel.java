package app.ui.export;

import androidx.lifecycle.LiveData;

import base.BaseViewModel;
import app.base.rx.RxSchedulers;
import app.video.VideoInfo;
import app.video.VideoInfoTask;
import app.video.ThumbnailSize;

import f.n.r;

import i.b.l_2;

/**
 * `videoInfo` and `path` refer to the same objects as the two holders; the constructor assigns
 * them.
 */
public class ExportViewModel extends BaseViewModel {
   public final r<VideoInfo> videoInfoData = new r();
   public final r<String> pathData = new r();
   public final LiveData<VideoInfo> videoInfo;
   public final LiveData<String> path;

   public final void loadVideoInfo(final String videoPath, int frameCount) {
      // Thumbnails are always requested at SMALL size.
      ThumbnailSize thumbnailSize = ThumbnailSize.SMALL;
      l_2 single = l_2.a(new VideoInfoTask(
              videoPath, frameCount, thumbnailSize));
      // Errors go to ErrorLogger, which only prints them, so videoInfoData keeps its previous
      // value.
      i.b.p.b disposable = RxSchedulers.applySchedulers(single).a(
              new i.b.r.b() {
                 @Override
                 public void a(Object o) {
                    VideoInfo info = (VideoInfo) o;
                    ExportViewModel.this.videoInfoData.a(info);
                 }
              }, ErrorLogger.instance);
      this.addDisposable(disposable);
   }

   // Applies the default frame count of 15 when bit 2 of the mask is set.
   public static void loadVideoInfo(ExportViewModel viewModel, String videoPath, int frameCount, int mask, Object marker) {
      // A non-null marker always throws. Mask bits other than 2 are ignored, so mask 3 still gives
      // 15.
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVideoInfo");
      } else {
         if ((mask & 2) != 0) {
            frameCount = 15;
         }

         viewModel.loadVideoInfo(videoPath, frameCount);
      }
   }

   // The call without a frame count, as Kotlin callers write it, takes the default above.
   public final void loadVideoInfo(String videoPath) {
      loadVideoInfo(this, videoPath, 0, 2, null);
   }

   public ExportViewModel() {
      this.videoInfo = (LiveData)this.videoInfoData;
      this.path = (LiveData)this.pathData;
   }
}
