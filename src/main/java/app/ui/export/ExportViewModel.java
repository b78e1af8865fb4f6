/*
 * Loads video information and publishes it through videoInfo. loadVideoInfo runs a VideoInfoTask
 * with small thumbnails inside a Single, posts the result to videoInfoData and passes errors to
 * ErrorLogger. It registers the subscription with addDisposable. pathData is written by
 * PathConsumer and exposed read-only as path.
 */
package app.ui.export;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;
import app.base.rx.RxSchedulers;
import app.video.VideoInfo;
import app.video.VideoInfoTask;
import app.video.ThumbnailSize;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ExportViewModel extends BaseViewModel {
   public final MutableLiveData<VideoInfo> videoInfoData = new MutableLiveData();
   public final MutableLiveData<String> pathData = new MutableLiveData();
   public final LiveData<VideoInfo> videoInfo;
   public final LiveData<String> path;

   /**
    * frameCount goes straight to VideoInfoTask. postValue is used because it may be called from
    * any thread, and the value is delivered later on the main thread.
    */
   public final void loadVideoInfo(final String videoPath, int frameCount) {
      ThumbnailSize thumbnailSize = ThumbnailSize.SMALL;
      Single single = Single.fromCallable(new VideoInfoTask(
              videoPath, frameCount, thumbnailSize));
      Disposable disposable = RxSchedulers.applySchedulers(single).subscribe(
              new Consumer() {
                 @Override
                 public void accept(Object o) {
                    VideoInfo info = (VideoInfo) o;
                    ExportViewModel.this.videoInfoData.postValue(info);
                 }
              }, ErrorLogger.instance);
      this.addDisposable(disposable);
   }

   // Applies the default frame count of 15 when bit 2 of the mask is set.
   public static void loadVideoInfo(ExportViewModel viewModel, String videoPath, int frameCount, int mask, Object marker) {
      // A non-null marker always throws. With mask 2 the passed frameCount, such as the 0 from the
      // one-argument overload, is replaced by 15.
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

   /**
    * The read-only fields are the same objects as the mutable ones, seen through the LiveData
    * type.
    */
   public ExportViewModel() {
      this.videoInfo = (LiveData)this.videoInfoData;
      this.path = (LiveData)this.pathData;
   }
}
