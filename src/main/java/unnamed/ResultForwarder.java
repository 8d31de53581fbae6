/*
 * success posts the value to the main looper, so delivery happens later on the main thread rather
 * than on the caller's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class ResultForwarder {
  // another ResultForwarder: the host's reply
  public Object delegate;

  public void success(Object value) {
    new Handler(Looper.getMainLooper()).post(new TaskRunnable(10, this, value));
  }
}
