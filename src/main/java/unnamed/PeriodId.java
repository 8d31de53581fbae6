/*
 * Identifies a period by uid and ad group. Two ids are equal only when both fields match, and
 * hashCode agrees with that.
 */
package unnamed;

import java.util.Objects;

public final class PeriodId {
  public final Object uid;
  // -1 for content
  public final int adGroupIndex;

  public PeriodId(Object uid, int adGroupIndex) {
    this.uid = uid;
    this.adGroupIndex = adGroupIndex;
  }

  public boolean isAd() {
    return adGroupIndex != -1;
  }

  @Override
  public boolean equals(Object other) {
    // uid must be non-null, because equals calls it directly.
    return other instanceof PeriodId
      && uid.equals(((PeriodId) other).uid) && adGroupIndex == ((PeriodId) other).adGroupIndex;
  }

  @Override
  public int hashCode() {
    return Objects.hash(uid, adGroupIndex);
  }
}
