/*
 * Builds a VideoInfo from a Production when called, copying its path and type and leaving the
 * other fields zero, empty or null.
 */
package app.production.ui;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.data.production.Production;
import app.video.VideoInfo;

public final class VideoInfoCallable<V> implements Callable {
    public final Production source;

    public VideoInfoCallable(Production source) {
        this.source = source;
    }

    @Override
    public Object call() {
        return new VideoInfo(0, 0, 0L, new ArrayList(), this.source.path, null, this.source.type, null, null, null);
    }
}
