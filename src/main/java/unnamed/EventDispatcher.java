/*
 * Pairs a handler with the adapter through which events reach the player.
 */
package unnamed;

import android.os.Handler;

public final class EventDispatcher {
  public Handler handler;
  public ListenerAdapter listener;
}
