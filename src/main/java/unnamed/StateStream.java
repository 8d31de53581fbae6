/*
 * Posts recording states and errors to the main looper. The sink therefore sees them on the main
 * thread, in posting order, only after the looper runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class StateStream {
  // an EventEmitter, null while nobody listens
  public Object sink;

  public void send(RecordState state) {
    new Handler(Looper.getMainLooper()).post(new TaskRunnable(20, this, state));
  }

  public void sendError(Exception error) {
    new Handler(Looper.getMainLooper()).post(new TaskRunnable(21, this, error));
  }
}
