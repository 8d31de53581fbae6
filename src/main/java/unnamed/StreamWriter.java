/*
 * write receives one encoded frame, its buffer info and the codec's current output format; stop
 * ends the stream.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Where AudioEncoder writes its encoded frames.
 */
public interface StreamWriter {
  void write(ByteBuffer frame, MediaCodec.BufferInfo info, MediaFormat format) throws IOException;

  void stop();
}
