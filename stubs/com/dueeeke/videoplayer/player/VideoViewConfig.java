// Stand-in for dueeeke videoplayer's VideoViewConfig (DKVideoPlayer, not served): holds the
// player settings the app gives through its builder.
package com.dueeeke.videoplayer.player;

/**
 * Keeps only two settings, while the library's config also carries others, such as the player and
 * render view factories.
 */
public class VideoViewConfig {
    public final boolean mPlayOnMobileNetwork;
    public final ProgressManager mProgressManager;

    private VideoViewConfig(Builder builder) {
        this.mPlayOnMobileNetwork = builder.playOnMobileNetwork;
        this.mProgressManager = builder.progressManager;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean playOnMobileNetwork;
        private ProgressManager progressManager;

        public Builder setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
            this.playOnMobileNetwork = playOnMobileNetwork;
            return this;
        }

        public Builder setProgressManager(ProgressManager progressManager) {
            this.progressManager = progressManager;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
