/*
 * Tracks preparation of a progressive source. maybeFinishPrepare reports duration, seekability and
 * liveness to the listener once a seek index is set.
 */
package unnamed;

public final class ProgressiveSource {
  public SeekIndex seekIndex;
  public Object metadataHeaders;
  public long durationUs;
  public boolean lengthKnown;
  public boolean live;
  public int dataType;
  public boolean prepared;
  public SourceListener listener;

  public void maybeFinishPrepare() {
    // Does nothing before a seek index exists or while prepared is already set.
    if (prepared || seekIndex == null) {
      return;
    }
    prepared = true;
    listener.onSourceInfoRefreshed(durationUs, seekIndex.isSeekable(), live);
  }
}
