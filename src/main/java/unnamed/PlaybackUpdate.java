/*
 * A pending state change with its acknowledgement count and discontinuity details.
 */
package unnamed;

public final class PlaybackUpdate {
  public int acks;
  public boolean hasDiscontinuity;
  public int discontinuityReason;
  public Object state;
}
