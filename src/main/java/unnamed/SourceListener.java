/*
 * Told a source's duration, seekability and liveness when it is prepared.
 */
package unnamed;

public interface SourceListener {
  void onSourceInfoRefreshed(long durationUs, boolean seekable, boolean live);
}
