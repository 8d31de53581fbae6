/*
 * Owns the tracker state, which holds one loader per playlist Uri.
 */
package unnamed;

public final class PlaylistTracker {
  public final TrackerState state = new TrackerState();
}
