/*
 * Builds the MediaFormat for AAC encoding from an AudioConfig, mapping each AAC codec to its
 * profile. It keeps the sample rate, channel count and profile in fields. With no path,
 * createStream uses these fields to choose a raw writer, so createFormat must run before that
 * call. setSampleRate and setChannelMask keep these fields in step with later edits to the format.
 */
package unnamed;

import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;

public final class AacEncoder extends MediaEncoder {
    public int aacProfile;
    public int sampleRate;
    public int channelCount;

    public AacEncoder() {
    }

    @Override
    public final String getMimeType() {
        return "audio/mp4a-latm";
    }

    @Override
    public final MediaFormat createFormat(AudioConfig config) {
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString("mime", getMimeType());
        mediaFormat.setInteger("sample-rate", config.sampleRate);
        mediaFormat.setInteger("channel-count", config.channelCount);
        mediaFormat.setInteger("bitrate", config.bitrate);
        AudioCodec codec = config.codec;
        // Each of the three AAC codecs maps to its matching profile constant.
        if (codec == AudioCodec.AacLc) {
            mediaFormat.setInteger("aac-profile", CodecProfileLevel.AACObjectLC);
        } else if (codec == AudioCodec.AacEld) {
            mediaFormat.setInteger("aac-profile", CodecProfileLevel.AACObjectELD);
        } else if (codec == AudioCodec.AacHe) {
            mediaFormat.setInteger("aac-profile", CodecProfileLevel.AACObjectHE);
        }
        // The values are read back from the format so the fields match exactly what the encoder is
        // configured with.
        this.sampleRate = mediaFormat.getInteger("sample-rate");
        this.channelCount = mediaFormat.getInteger("channel-count");
        this.aacProfile = mediaFormat.getInteger("aac-profile");
        return mediaFormat;
    }

    @Override
    public final boolean isPassthrough() {
        return false;
    }

    @Override
    public final void setSampleRate(MediaFormat mediaFormat, int sampleRate) {
        mediaFormat.setInteger("sample-rate", sampleRate);
        this.sampleRate = sampleRate;
    }

    @Override
    public final void setChannelMask(MediaFormat mediaFormat, int channelMask) {
        // For example, a stereo mask with two bits set yields a channelCount of 2.
        mediaFormat.setInteger("channel-mask", channelMask);
        // A mask has one bit a channel, so a later raw stream gets the number of channels.
        this.channelCount = Integer.bitCount(channelMask);
    }

    @Override
    public final StreamWriter createStream(String path) {
        if (path != null) {
            // With a path, output always goes into a container, whatever the profile.
            return new ContainerStreamWriter(0, path, true);
        }
        // Only AAC-LC can be written as a raw stream
        if (this.aacProfile == CodecProfileLevel.AACObjectLC) {
            return new AacStreamWriter(this.sampleRate, this.channelCount, this.aacProfile);
        }
        Logger.warn("Stream is not supported.");
        // For HE or ELD with no path the result is null, so callers must handle a missing writer.
        return null;
    }
}
