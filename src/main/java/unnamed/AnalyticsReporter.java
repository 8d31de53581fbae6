/*
 * Records analytics events: report keeps the stamp as the latest for its event id, replacing any
 * earlier one, then passes the event to every listener in order.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsReporter {
  public final PeriodTracker periodTracker = new PeriodTracker();
  public final ListenerSet listeners = new ListenerSet();
  // the last stamp of each event id
  public final Map<Integer, EventStamp> eventStamps = new HashMap<>();

  public EventStamp createEventStamp(PeriodId periodId) {
    return new EventStamp(periodId);
  }

  public void report(EventStamp eventStamp, int eventId, Object event) {
    eventStamps.put(eventId, eventStamp);
    listeners.sendEvent(eventId, event);
  }
}
