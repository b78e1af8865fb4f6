/*
 * Connects the trim timeline to VideoGifActivity's player. Timeline progress and zoom callbacks
 * set the activity's startTime and endTime as fractions of the video duration, onTime writes a
 * formatted time into the crop duration label, and when playing stops it replays from startTime.
 * The isReady flag set here is what lets VideoGifPositionConsumer pause at endTime.
 */
package app.video.edit;

import android.widget.TextView;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import app.video.editor.ViewIds;
import app.video.editor.ext.Util;
import app.video.VideoInfo;
import app.timeline.thumbnail.TimelineListenerAdapter;
import k.n.c.g_2;
import mah.production.ve.ui.edit.VideoGifActivity;

public final class VideoGifSeekListener extends TimelineListenerAdapter {
    public final VideoGifActivity activity;

    @Override
    public void onPlayingChanged(boolean z) {
        if (!z) {
            VideoGifActivity videoGifActivity = this.activity;
            BasePlayer basePlayer = videoGifActivity.playerPlugin.player;
            if (basePlayer != null) {
                basePlayer.seekTo((long) videoGifActivity.startTime);
            }
            SimpleExoPlayer simpleExoPlayer2 = this.activity.playerPlugin.player;
            if (simpleExoPlayer2 != null) {
                simpleExoPlayer2.setPlayWhenReady(true);
            }
            this.activity.isReady = true;
        }
    }

    public VideoGifSeekListener(VideoGifActivity videoGifActivity) {
        super();
        this.activity = videoGifActivity;
    }

    @Override
    public void onTime(long j) {
        TextView textView = (TextView) this.activity.findViewCached(ViewIds.movieCropDurationTextView);
        g_2.a(textView, "movieCropDurationTextView");
        textView.setText(Util.formatTime(j, true, true));
    }

    /**
     * Example: duration 10000 and fraction 0.5 give endTime 5000; if the player reports state 3,
     * it jumps there and stays paused so the new end frame is shown.
     */
    @Override
    public void onZoom(float f) {
        VideoGifActivity videoGifActivity = this.activity;
        VideoInfo videoInfo = videoGifActivity.videoInfo;
        if (videoInfo != null) {
            videoGifActivity.endTime = videoInfo.duration * f;
            SimpleExoPlayer simpleExoPlayer = videoGifActivity.playerPlugin.player;
            if (simpleExoPlayer != null && simpleExoPlayer.getPlaybackState() == 3) {
                simpleExoPlayer.seekTo((long) this.activity.endTime);
                simpleExoPlayer.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Works like onZoom for the range start: fraction 0.25 of 10000 gives startTime 2500. While
     * videoInfo is null, neither callback changes anything.
     */
    @Override
    public void onProgress(float f) {
        VideoGifActivity videoGifActivity = this.activity;
        VideoInfo videoInfo = videoGifActivity.videoInfo;
        if (videoInfo != null) {
            videoGifActivity.startTime = videoInfo.duration * f;
            SimpleExoPlayer simpleExoPlayer = videoGifActivity.playerPlugin.player;
            if (simpleExoPlayer != null && simpleExoPlayer.getPlaybackState() == 3) {
                simpleExoPlayer.seekTo((long) this.activity.startTime);
                simpleExoPlayer.setPlayWhenReady(false);
            }
        }
    }
}
