/*
 * The three AAC variants an audio configuration can choose.
 */
package unnamed;

public enum AudioCodec {
  AacLc,
  AacEld,
  AacHe
}
