// Stand-in for ExoPlayer 2's SimpleExoPlayer (not served): a plain player without decoding. It
// keeps playWhenReady, the playback state (ready once prepared with a readable media source) and
// the position (running on the clock while it plays, moved by seeks), and tells its
// VideoListeners the surface size: the source's size, read with MediaMetadataRetriever, fitted
// into the PlayerView that holds the player once it is laid out.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer extends BasePlayer {
    /** Player.STATE_IDLE and Player.STATE_READY */
    private static final int STATE_IDLE = 1;
    private static final int STATE_READY = 3;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs;
    private long positionMs;
    private long positionTimeMs;
    private int videoWidth;
    private int videoHeight;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void addVideoListener(VideoListener listener) {
        this.videoListeners.add(listener);
    }

    /**
     * The player is ready at once on the calling thread, whereas ExoPlayer loads asynchronously
     * through the BUFFERING state. An unreadable source is only logged and leaves the player IDLE,
     * and no player error reaches any listener.
     */
    public void prepare(ProgressiveMediaSource mediaSource) {
        Uri uri = mediaSource.uri;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if ("file".equals(uri.getScheme())) {
                retriever.setDataSource(uri.getPath());
            } else {
                retriever.setDataSource(this.context, uri);
            }
            this.durationMs = number(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION);
            int rotation = (int) number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            boolean turned = rotation % 180 != 0;
            this.videoWidth = (int) number(retriever, turned ? MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                    : MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            this.videoHeight = (int) number(retriever, turned ? MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                    : MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } catch (RuntimeException e) {
            Log.e("SimpleExoPlayer", "Source error: " + uri, e);
            return;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
                // nothing left to free
            }
        }
        this.positionMs = 0;
        this.positionTimeMs = SystemClock.elapsedRealtime();
        this.playbackState = STATE_READY;
    }

    /**
     * Told by the PlayerView holding this player its laid-out size: the video fitted into it,
     * keeping its aspect ratio (the "fit" resize mode), is the surface size told to the listeners.
     */
    public void setViewSize(int viewWidth, int viewHeight) {
        if (this.videoWidth <= 0 || this.videoHeight <= 0) {
            return;
        }
        float scale = Math.min((float) viewWidth / this.videoWidth, (float) viewHeight / this.videoHeight);
        int width = Math.round(this.videoWidth * scale);
        int height = Math.round(this.videoHeight * scale);
        this.handler.post(() -> {
            for (VideoListener listener : this.videoListeners) {
                listener.onSurfaceSizeChanged(width, height);
            }
        });
    }

    private static long number(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        return value == null ? 0 : Long.parseLong(value);
    }

    public int getPlaybackState() {
        return this.playbackState;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.positionMs = getCurrentPosition();
        this.positionTimeMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return this.playWhenReady;
    }

    public long getCurrentPosition() {
        if (!this.playWhenReady || this.playbackState != STATE_READY) {
            return this.positionMs;
        }
        long position = this.positionMs + SystemClock.elapsedRealtime() - this.positionTimeMs;
        // The position is clamped at the duration while the state stays READY, whereas ExoPlayer
        // moves to ENDED once playback reaches the end.
        return this.durationMs > 0 ? Math.min(position, this.durationMs) : position;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = this.durationMs > 0 ? Math.min(Math.max(0, positionMs), this.durationMs) : Math.max(0, positionMs);
        this.positionTimeMs = SystemClock.elapsedRealtime();
    }

    /**
     * Only fields are reset, so this player still works if it is prepared again, whereas a
     * released ExoPlayer must not be used.
     */
    public void release() {
        this.handler.removeCallbacksAndMessages(null);
        this.videoListeners.clear();
        this.playbackState = STATE_IDLE;
        this.playWhenReady = false;
    }
}
