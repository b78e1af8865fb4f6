// Stand-in for ExoPlayer 2's BasePlayer (com.google.android.exoplayer2, not served): the player
// base type callers seek through.
package com.google.android.exoplayer2;

public abstract class BasePlayer {
    public abstract void seekTo(long positionMs);
}
