/*
 * Links a dispatcher to the player whose listeners receive its events.
 */
package unnamed;

public final class ListenerAdapter {
  public PlayerImpl player;
}
