// Stand-in for ExoPlayer 2's ProgressiveMediaSource (not served): the media Uri a player
// prepares.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Draws a single track with one thumb and a value text above it. T is built but never moved or
 * drawn, so every report carries T at the maximum, unlike the library's range mode.
 */
public final class ProgressiveMediaSource {
    public final Uri uri;

    private ProgressiveMediaSource(Uri uri) {
        this.uri = uri;
    }

    public static final class Factory {
        /**
         * Ignores the factory, unlike ExoPlayer, which reads media through it.
         */
        public Factory(DefaultDataSourceFactory dataSourceFactory) {
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri);
        }
    }
}
