// Stand-in for dueeeke videoplayer's ProgressManager (DKVideoPlayer, not served): where a player
// saves and reads back the playback position of a url.
package com.dueeeke.videoplayer.player;

public abstract class ProgressManager {
    public abstract void saveProgress(String url, long progress);

    public abstract long getSavedProgress(String url);
}
