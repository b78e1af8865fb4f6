// Stand-in for ExoPlayer 2's ui.PlayerView (not served): a plain view holding the player (the
// stand-in player decodes nothing to show); it tells the player its laid-out size.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {
    private SimpleExoPlayer player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.player != null) {
            // ExoPlayer's PlayerView makes no such call; there the player learns the size from its
            // surface.
            this.player.setViewSize(w, h);
        }
    }

    public SimpleExoPlayer getPlayer() {
        return this.player;
    }

    // The stand-in shows no controller.
    public void setUseController(boolean useController) {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
