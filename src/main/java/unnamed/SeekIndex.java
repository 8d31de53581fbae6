/*
 * Reports a source's duration in microseconds and whether seeking is possible.
 */
package unnamed;

public interface SeekIndex {
  long getDurationUs();

  boolean isSeekable();
}
