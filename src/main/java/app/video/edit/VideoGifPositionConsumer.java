/*
 * Position check for VideoGifActivity, run for each Long it receives. It compares the player's
 * position with the activity's endTime and, while isReady is set, pauses playback and clears
 * isReady once the two are close. VideoGifSeekListener sets isReady again when it restarts
 * playback from startTime.
 */
package app.video.edit;

import com.google.android.exoplayer2.SimpleExoPlayer;

import io.reactivex.functions.Consumer;

import mah.production.ve.ui.edit.VideoGifActivity;

public final class VideoGifPositionConsumer<T> implements Consumer<T> {
    public final VideoGifActivity activity;

    public VideoGifPositionConsumer(VideoGifActivity videoGifActivity) {
        this.activity = videoGifActivity;
    }

    @Override
    public void accept(Object obj) {
        Long l = (Long) obj;
        SimpleExoPlayer simpleExoPlayer = this.activity.playerPlugin.player;
        if (simpleExoPlayer != null) {
            long currentPosition = simpleExoPlayer.getCurrentPosition();
            long distance = Math.abs(currentPosition - (long) this.activity.endTime);
            VideoGifActivity videoGifActivity = this.activity;
            // pause once playback reaches the end of the selected range
            if (videoGifActivity.isReady && distance < 300 && currentPosition != 0L && (long) videoGifActivity.endTime != 0L) {
                SimpleExoPlayer player = videoGifActivity.playerPlugin.player;
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
                this.activity.isReady = false;
            }
        }
    }
}
