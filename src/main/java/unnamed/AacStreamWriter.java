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
        int length = info.size + 7;
        int rateIndex = SAMPLE_RATES.indexOf(sampleRate);
        // sync word, MPEG-4, layer 0, no CRC
        stream.write(0xFF);
        stream.write(0xF1);
        stream.write(((profile - 1) << 6) | (rateIndex << 2) | (channelCount >> 2));
        stream.write(((channelCount & 3) << 6) | (length >> 11));
        stream.write((length >> 3) & 0xFF);
        // last bits of the length, then a buffer fullness of 0x7FF (variable rate)
        stream.write(((length & 7) << 5) | 0x1F);
        stream.write(0xFC);
        byte[] bytes = new byte[info.size];
        frame.position(info.offset);
        frame.get(bytes);
        stream.write(bytes, 0, bytes.length);
    }

    @Override
    public void stop() {
    }
}
