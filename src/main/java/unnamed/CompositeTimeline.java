/*
 * Merges the window offsets of several timelines into one map. When two timelines share a uid, the
 * later timeline's offset wins.
 */
package unnamed;

public final class CompositeTimeline extends MediaTimeline {
  public final Object[] timelines;

  public CompositeTimeline(MediaTimeline... timelines) {
    this.timelines = timelines;
    for (MediaTimeline timeline : timelines) {
      windowOffsetsUs.putAll(timeline.windowOffsetsUs);
    }
  }
}
