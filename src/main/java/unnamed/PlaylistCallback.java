/*
 * Reaches the playlist tracker through a holder object.
 */
package unnamed;

public final class PlaylistCallback {
  public TrackerHolder trackerHolder;
}
