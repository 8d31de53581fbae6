/*
 * Holds a playlist tracker, typed as Object.
 */
package unnamed;

public final class TrackerHolder {
  public Object tracker;
}
