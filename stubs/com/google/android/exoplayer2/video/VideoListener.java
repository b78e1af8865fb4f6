// Stand-in for ExoPlayer 2's video.VideoListener (not served): told the surface size of the video.
package com.google.android.exoplayer2.video;

public interface VideoListener {
    default void onSurfaceSizeChanged(int width, int height) {
    }
}
