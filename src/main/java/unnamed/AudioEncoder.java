/*
 * Feeds 16-bit PCM into a platform encoder and hands each encoded frame to a StreamWriter. start
 * must run before encode. encode splits the PCM across input buffers stamped from the running byte
 * count, and after each attempt it drains the ready output. stop releases the codec if one was
 * made and then stops the writer.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class AudioEncoder {
  public final MediaFormat format;
  public final StreamWriter writer;
  public final int bytesPerSecond;
  public MediaCodec codec;
  /**
   * A running total across all encode calls. Timestamps are derived from it, so resetting it would
   * restart presentation times at zero.
   */
  public long bytesQueued;

  public AudioEncoder(MediaFormat format, StreamWriter writer) {
    this.format = format;
    this.writer = writer;
    // 16-bit samples: two bytes per sample and channel
    this.bytesPerSecond = 2 * format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
      * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
  }

  public void start() throws IOException {
    codec = MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
    codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    codec.start();
  }

  public void encode(byte[] pcm) throws IOException {
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    // in pieces as large as the input buffers
    for (int offset = 0; offset < pcm.length; ) {
      // Waits up to 10 ms. A negative index means no buffer was free, so offset stays put and the
      // loop drains output before trying again.
      int index = codec.dequeueInputBuffer(10000);
      if (index >= 0) {
        ByteBuffer input = codec.getInputBuffer(index);
        input.clear();
        int size = Math.min(input.remaining(), pcm.length - offset);
        input.put(pcm, offset, size);
        // The 1000000L keeps the product in long arithmetic. For example, at 44100 Hz mono (88200
        // bytes per second), after 88200 bytes the next buffer is stamped 1000000 µs.
        codec.queueInputBuffer(index, 0, size, bytesQueued * 1000000L / bytesPerSecond, 0);
        bytesQueued += size;
        offset += size;
      }
      int output;
      // Polls without waiting. Negative codes other than try-again, such as format or buffer
      // changes, are skipped and the codec is asked again.
      while ((output = codec.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
        if (output < 0) {
          continue;
        }
        // the codec config is in the output format
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
          writer.write(codec.getOutputBuffer(output), info, codec.getOutputFormat());
        }
        // Every dequeued buffer is handed back, including config buffers, so the codec can reuse
        // it.
        codec.releaseOutputBuffer(output, false);
      }
    }
  }

  /**
   * codec is still null if start never ran; the writer is stopped either way.
   */
  public void stop() {
    if (codec != null) {
      codec.stop();
      codec.release();
    }
    writer.stop();
  }
}
