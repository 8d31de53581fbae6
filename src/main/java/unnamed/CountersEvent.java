/*
 * Bundles a period stamp, a counters object and an integer kind into one event value.
 */
package unnamed;

public final class CountersEvent {
  public final EventStamp eventStamp;
  public final StatsCounters counters;
  public final int kind;

  public CountersEvent(EventStamp eventStamp, StatsCounters counters, int kind) {
    this.eventStamp = eventStamp;
    this.counters = counters;
    this.kind = kind;
  }
}
