/*
 * Wraps a SizeInfo as an event value.
 */
package unnamed;

public final class SizeEvent {
  public final SizeInfo size;

  public SizeEvent(SizeInfo size) {
    this.size = size;
  }
}
