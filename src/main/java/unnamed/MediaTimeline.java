/*
 * Maps period uids to window offsets in microseconds; fillPeriod copies one uid's offset into a
 * PeriodInfo.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MediaTimeline {
  // the window offset of each period uid
  public final Map<Object, Long> windowOffsetsUs = new HashMap<>();

  public boolean isEmpty() {
    return windowOffsetsUs.isEmpty();
  }

  public void fillPeriod(Object uid, PeriodInfo period) {
    // An unknown uid yields null, and unboxing null into the long field throws
    // NullPointerException.
    period.windowOffsetUs = windowOffsetsUs.get(uid);
  }
}
