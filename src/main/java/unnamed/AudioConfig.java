package unnamed;

public final class AudioConfig {
  public int sampleRate;
  public int channelCount;
  public int bitrate;
  public AudioCodec codec;
  // null for a raw stream
  public String path;
}
