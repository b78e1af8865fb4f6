/*
 * Keeps playback positions in memory, keyed by the URL's hashCode, in an LRU cache of 100 entries.
 * The least recently used position is evicted first.
 */
package app.player.progress;

import android.text.TextUtils;

import com.dueeeke.videoplayer.player.ProgressManager;

import androidx.collection.LruCache;

import k.n.c.g_2;

public final class CachedProgressManager extends ProgressManager {

  public final LruCache<Integer, Long> progressCache = new LruCache<>(100);

  @Override public long getSavedProgress(String url) {
    if (url == null) {
      g_2.a("url");
      throw null;
    }
    // An empty URL always reads as position 0.
    if (TextUtils.isEmpty(url)) return 0;

    Long progress = progressCache.get(Integer.valueOf(url.hashCode()));
    return progress == null ? 0 : progress;
  }

  @Override public void saveProgress(String url, long progress) {
    if (url == null) {
      g_2.a("url");
      throw null;
    }
    if (TextUtils.isEmpty(url)) return;

    // Saving 0 removes the entry, which gives the same answer as an unseen URL.
    if (progress == 0) {
      progressCache.remove(url.hashCode());
    } else {
      progressCache.put(url.hashCode(), progress);
    }
  }
}
