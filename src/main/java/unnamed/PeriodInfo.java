/*
 * Receives the window offset, in microseconds, that a timeline fills in.
 */
package unnamed;

public final class PeriodInfo {
  public long windowOffsetUs;
}
