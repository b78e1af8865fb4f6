// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (not served): made with the context and user
// agent a media source would read with; the stand-in player reads the Uri itself, so it keeps
// neither.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
