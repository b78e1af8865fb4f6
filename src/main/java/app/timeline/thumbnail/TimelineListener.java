/*
 * Receives a timeline's time, zoom, scroll, progress and playing-state updates.
 */
package app.timeline.thumbnail;

public interface TimelineListener {
  void onTime(long time);
  void onZoom(float zoom);
  void onScroll(float scroll);
  void onProgress(float progress);
  void onPlayingChanged(boolean playing);
}
