/*
 * Holds the sink that waveform data goes to, null until one is attached.
 */
package unnamed;

public final class WaveformStream {
  public Object sink;
}
