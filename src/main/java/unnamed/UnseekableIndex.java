/*
 * A seek index that reports a fixed duration and never allows seeking.
 */
package unnamed;

public final class UnseekableIndex implements SeekIndex {
  public final long durationUs;

  public UnseekableIndex(long durationUs) {
    this.durationUs = durationUs;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public boolean isSeekable() {
    return false;
  }
}
