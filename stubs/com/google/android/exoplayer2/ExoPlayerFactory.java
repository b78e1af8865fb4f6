// Stand-in for ExoPlayer 2's ExoPlayerFactory (not served): makes the plain SimpleExoPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer(context);
    }
}
