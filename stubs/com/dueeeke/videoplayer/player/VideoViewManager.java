// Stand-in for dueeeke videoplayer's VideoViewManager (DKVideoPlayer, not served): holds the
// app-wide player config.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static VideoViewConfig sConfig;

    public static void setConfig(VideoViewConfig config) {
        // Nothing here reads the config back, while the library's VideoViewManager hands it out
        // through getConfig.
        sConfig = config;
    }
}
