/*
 * Writes encoded frames into a container file through MediaMuxer. The muxer and its single track
 * are created on the first frame, because the track needs the codec's output format. stop
 * finalizes only if a muxer was ever created.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ContainerStreamWriter implements StreamWriter {
  public final int outputFormat;
  public final String path;
  public MediaMuxer muxer;
  public int track;

  public ContainerStreamWriter(int outputFormat, String path, boolean flag) {
    this.outputFormat = outputFormat;
    this.path = path;
  }

  @Override
  public void write(ByteBuffer frame, MediaCodec.BufferInfo info, MediaFormat format) throws IOException {
    // the codec's output format is known at the first frame
    if (muxer == null) {
      muxer = new MediaMuxer(path, outputFormat);
      track = muxer.addTrack(format);
      muxer.start();
    }
    // info's offset and size pick the bytes to write, and its timestamp becomes the sample time.
    muxer.writeSampleData(track, frame, info);
  }

  @Override
  public void stop() {
    if (muxer != null) {
      muxer.stop();
      muxer.release();
    }
  }
}
