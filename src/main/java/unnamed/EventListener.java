/*
 * Receives each event together with its integer event id.
 */
package unnamed;

public interface EventListener {
  void onEvent(int eventId, Object event);
}
