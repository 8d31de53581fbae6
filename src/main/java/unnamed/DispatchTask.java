/*
 * Runnable that forwards its payload, under its kind, to the player's listeners, reaching them
 * through the dispatcher's listener adapter. A null adapter or player makes run throw
 * NullPointerException.
 */
package unnamed;

public final class DispatchTask implements Runnable {
  public final EventDispatcher dispatcher;
  public final EventPayload payload;
  public final int kind;

  public DispatchTask(EventDispatcher dispatcher, EventPayload payload, int kind) {
    this.dispatcher = dispatcher;
    this.payload = payload;
    this.kind = kind;
  }

  @Override
  public void run() {
    dispatcher.listener.player.listeners.sendEvent(kind, payload);
  }
}
