/*
 * Wraps a microphone AudioRecord of 16-bit PCM, sized to the platform minimum buffer. read returns
 * a copy of exactly what one read produced.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.util.Arrays;

public final class AudioReader {
  public final AudioRecord audioRecord;
  public final byte[] buffer;

  public AudioReader(AudioConfig config, MediaFormat format) {
    // Any channel count other than 1 records stereo.
    int channelMask = config.channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
    int size = AudioRecord.getMinBufferSize(config.sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
    buffer = new byte[size];
    audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.sampleRate, channelMask,
      AudioFormat.ENCODING_PCM_16BIT, size);
  }

  public byte[] read() {
    int count = audioRecord.read(buffer, 0, buffer.length);
    // A zero or negative count, which is an error code, yields an empty array. Bytes left from an
    // earlier read are never returned.
    return count > 0 ? Arrays.copyOf(buffer, count) : new byte[0];
  }
}
