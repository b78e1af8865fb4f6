/*
 * Builds an ExoPlayer for a local video file and ties its playback to the owner's lifecycle.
 * preparePlayer creates the player, wraps the file path in a progressive media source, and
 * attaches the player to both the player view and a separate control view. The lifecycle callbacks
 * then pause, resume and release through the player and playerView fields that preparePlayer
 * stored, so they do nothing until it has run.
 */
package mah.production.ve.plugin;

import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import androidx.lifecycle.LifecycleOwner;

import java.io.File;

import k.n.c.g_2;

import mah.production.ve.framework.plugin.BasePlugin;

public final class VideoPlayerPlugin extends BasePlugin {

    public SimpleExoPlayer player;

    public PlayerView playerView;

    public final void preparePlayer(PlayerView playerView, PlayerControlView playerControlView, String videoPath) {

        // A null argument ends the call with an exception before any player is built, so the
        // stored fields keep their previous values.
        if (playerView == null) {
            g_2.a("playerView");
            throw null;
        }

        if (playerControlView == null) {
            g_2.a("playerControlView");
            throw null;
        }

        if (videoPath == null) {
            g_2.a("videoPath");
            throw null;
        }

        // Each call builds a fresh player and overwrites the field that onDestroy releases.
        player = ExoPlayerFactory.newSimpleInstance(getContext());
        this.playerView = playerView;

        // The data source reads through the plugin's context with a user agent built from the "VE"
        // label. Uri.fromFile turns the path into a file URI, so the path must name a file on the
        // device.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(),
                Util.getUserAgent(getContext(), "VE"));

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.fromFile(new File(videoPath)));

        if (player != null) {
            player.prepare(mediaSource);
        }

        playerView.setPlayer(player);
        playerControlView.setPlayer(player);

        // The view's own controller is turned off, so playback controls come only from the control
        // view attached above.
        playerView.setUseController(false);

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (owner == null) {
            g_2.a("owner");
            throw null;
        }
        super.onDestroy(owner);
        // player stays null if preparePlayer never ran, and release is skipped then.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        if (owner == null) {
            g_2.a("owner");
            throw null;
        }
        super.onPause(owner);
        // The view follows the owner's pause and resume only after preparePlayer has stored it.
        if (playerView != null) {
            playerView.onPause();
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (owner == null) {
            g_2.a("owner");
            throw null;
        }
        super.onResume(owner);
        if (playerView != null) {
            playerView.onResume();
        }
    }
}
