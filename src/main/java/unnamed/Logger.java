/*
 * Logs warnings under one fixed tag, which the tests use to read logs back.
 */
package unnamed;

import android.util.Log;

public final class Logger {
  public static final String TAG = "unnamed";

  public static void warn(String message) {
    Log.w(TAG, message);
  }
}
