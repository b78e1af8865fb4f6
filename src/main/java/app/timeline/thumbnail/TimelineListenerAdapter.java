/*
 * An empty onScroll lets subclasses skip it. The other four callbacks stay abstract.
 */
package app.timeline.thumbnail;

public abstract class TimelineListenerAdapter implements TimelineListener {

  @Override public void onScroll(float scroll) {

  }
}
