/*
 * Frames an encoder's AAC output as a raw ADTS stream held in memory. Each write puts a seven-byte
 * header before the frame's bytes, built from the fixed profile, sample rate and channel count.
 * stop releases nothing, so the bytes stay readable from stream.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * A raw AAC stream: each frame is written after its ADTS header.
 */
public final class AacStreamWriter implements StreamWriter {
  /**
   * The position in this list is the ADTS sampling-frequency index, so 44100 is index 4.
   */
  public static final List<Integer> SAMPLE_RATES = Arrays.asList(
    96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350);
  public final ByteArrayOutputStream stream = new ByteArrayOutputStream();
  public final int sampleRate;
  public final int channelCount;
  public final int profile;

  public AacStreamWriter(int sampleRate, int channelCount, int profile) {
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
    this.profile = profile;
  }

  @Override
  public void write(ByteBuffer frame, MediaCodec.BufferInfo info, MediaFormat format) {
    // The frame length includes the seven header bytes. Its 13 bits are split: bits 11–12 go into
    // byte 3, bits 3–10 into byte 4, and bits 0–2 into the top of byte 5.
    int length = info.size + 7;
    // sync word, MPEG-4, no CRC; object type, rate index, channels; frame length; buffer fullness 0x7FF
    byte[] header = {-1, -15, (byte) ((profile - 1) << 6 | SAMPLE_RATES.indexOf(sampleRate) << 2 | channelCount >> 2),
      (byte) ((channelCount & 3) << 6 | length >> 11), (byte) (length >> 3), (byte) ((length & 7) << 5 | 0x1F), -4};
    stream.write(header, 0, 7);
    byte[] bytes = new byte[info.size];
    // Copying starts at info.offset, and the buffer must hold info.size bytes from there, or get
    // throws BufferUnderflowException.
    frame.position(info.offset);
    frame.get(bytes);
    stream.write(bytes, 0, bytes.length);
  }

  @Override
  public void stop() {
  }
}
