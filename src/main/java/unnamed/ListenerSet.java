/*
 * Delivers an event synchronously to each listener in registration order. A listener that throws
 * stops delivery to those after it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListenerSet {
  public final List<EventListener> listeners = new ArrayList<>();

  public void sendEvent(int eventId, Object event) {
    for (EventListener listener : listeners) {
      listener.onEvent(eventId, event);
    }
  }
}
