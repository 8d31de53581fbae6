/*
 * Holds the dispatcher through which this renderer's events are delivered.
 */
package unnamed;

public final class MediaRenderer {
  public EventDispatcher eventDispatcher;
}
