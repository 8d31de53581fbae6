/*
 * Records which period an analytics event belongs to.
 */
package unnamed;

public final class EventStamp {
  public final PeriodId periodId;

  public EventStamp(PeriodId periodId) {
    this.periodId = periodId;
  }
}
