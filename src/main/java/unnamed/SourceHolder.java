/*
 * Holds the timeline of one media source.
 */
package unnamed;

public final class SourceHolder {
  public MediaTimeline timeline;
}
