/*
 * Rx mapping from a video path to an Observable of that video's VideoInfo, built by VideoInfoTask
 * with big thumbnails. Single.fromCallable defers the work until subscription, and the resulting
 * Observable emits one item or an error.
 */
package app.video.edit;

import app.video.ThumbnailSize;
import app.video.VideoInfoTask;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import k.n.c.g_2;

public final class VideoThumbnailMapper<T, R> implements Function<T, R> {
    public static final VideoThumbnailMapper<String, io.reactivex.ObservableSource<app.video.VideoInfo>> INSTANCE = new VideoThumbnailMapper<>();

    @Override
    public Object apply(Object obj) {
        String str = (String) obj;
        if (str == null) {
            g_2.a("it");
            throw null;
        }
        ThumbnailSize thumbnailSize = ThumbnailSize.BIG;
        if (thumbnailSize == null) {
            g_2.a("thumbnailSize");
            throw null;
        }
        Single single = Single.fromCallable(new VideoInfoTask(str, 1, thumbnailSize));
        g_2.a(single, "Single.fromCallable<Vide…      videoInfo\n        }");
        return single.toObservable();
    }
}
