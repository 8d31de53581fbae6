/*
 * Snapshot of the timeline, the current period, and the start and current positions in
 * microseconds.
 */
package unnamed;

public final class PlaybackState {
  public MediaTimeline timeline;
  public PeriodId periodId;
  public long startPositionUs;
  public long positionUs;
}
