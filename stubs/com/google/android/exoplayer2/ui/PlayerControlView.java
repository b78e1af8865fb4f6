// Stand-in for ExoPlayer 2's ui.PlayerControlView (not served): a plain view that is given the
// player (the stand-in shows no controls, so it keeps nothing).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerControlView extends FrameLayout {
    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps no player, unlike ExoPlayer, whose controls drive it.
     */
    public void setPlayer(SimpleExoPlayer player) {
    }
}
