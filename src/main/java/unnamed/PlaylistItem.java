/*
 * One playlist entry, identified by its Uri.
 */
package unnamed;

import android.net.Uri;

public final class PlaylistItem {
  public Uri uri;
}
