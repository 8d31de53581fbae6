/*
 * Routes recording errors to the state stream, which posts them to the main thread.
 */
package unnamed;

public final class RecordCallbacks {
  public final StateStream stateStream = new StateStream();

  public void onError(Exception error) {
    stateStream.sendError(error);
  }
}
