/*
 * Describes an audio encoder: its MIME type, how its MediaFormat is built from a config and
 * adjusted for rate and channels, whether it passes data through, and which StreamWriter receives
 * its frames.
 */
package unnamed;

import android.media.MediaFormat;

public abstract class MediaEncoder {
  public abstract String getMimeType();

  public abstract MediaFormat createFormat(AudioConfig config);

  public abstract boolean isPassthrough();

  public abstract void setSampleRate(MediaFormat mediaFormat, int sampleRate);

  public abstract void setChannelMask(MediaFormat mediaFormat, int channelMask);

  public abstract StreamWriter createStream(String path);
}
