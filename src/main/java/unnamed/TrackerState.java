/*
 * Keeps a playlist tracker's loaders, keyed by Uri.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TrackerState {
  // Uri to UriLoader
  public final Map loaders = new HashMap();
}
