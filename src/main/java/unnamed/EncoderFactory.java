/*
 * Builds an AudioEncoder and its MediaFormat for a config and returns them as a ValuePair, encoder
 * first. A null writer becomes an IllegalArgumentException naming the codec.
 */
package unnamed;

import android.media.MediaFormat;

public final class EncoderFactory {
  public ValuePair create(AudioConfig config, AudioRecordTask task) {
    AacEncoder aacEncoder = new AacEncoder();
    MediaFormat format = aacEncoder.createFormat(config);
    StreamWriter writer = aacEncoder.createStream(config.path);
    if (writer == null) {
      throw new IllegalArgumentException("No stream for " + config.codec);
    }
    return new ValuePair(new AudioEncoder(format, writer), format);
  }
}
