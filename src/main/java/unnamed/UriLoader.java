/*
 * Loads a Uri's whole content as UTF-8 text, either at once or by posting a load to the main
 * looper. loadScheduled stops a second request from posting again while one is waiting.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

public final class UriLoader {
  public final Uri uri;
  public boolean loadScheduled;
  public String text;
  public IOException error;

  public UriLoader(Uri uri) {
    this.uri = uri;
  }

  public void loadUri(Uri uri) {
    // The \A delimiter turns the whole stream into one token; an empty stream gives an empty
    // string.
    try (Scanner scanner = new Scanner(new URL(uri.toString()).openStream(), "UTF-8").useDelimiter("\\A")) {
      text = scanner.hasNext() ? scanner.next() : "";
      // Scanner swallows read errors, so they are fetched here; a clean read leaves error null.
      error = scanner.ioException();
    } catch (IOException e) {
      error = e;
    }
  }

  public void refresh(boolean now) {
    if (now) {
      loadUri(uri);
    } else if (!loadScheduled) {
      loadScheduled = true;
      new Handler(Looper.getMainLooper()).post(new TaskRunnable(6, this, uri));
    }
  }
}
