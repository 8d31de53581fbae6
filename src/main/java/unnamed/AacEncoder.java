package unnamed;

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
        // Values are MediaCodecInfo profile constants: LC is 2, HE is 5, ELD is 39.
        if (codec == AudioCodec.AacLc) {
            mediaFormat.setInteger("aac-profile", 2);
        } else if (codec == AudioCodec.AacEld) {
            mediaFormat.setInteger("aac-profile", 39);
        } else if (codec == AudioCodec.AacHe) {
            mediaFormat.setInteger("aac-profile", 5);
        }
        this.sampleRate = mediaFormat.getInteger("sample-rate");
        this.channelCount = mediaFormat.getInteger("channel-count");
        // If the codec is none of the three AAC variants, "aac-profile" was never set and reading
        // it throws.
        this.aacProfile = mediaFormat.getInteger("aac-profile");
        return mediaFormat;
    }

    @Override
    public final boolean isPassthrough() {
        return false;
    }

    @Override
    public final void setSampleRate(MediaFormat mediaFormat, int i) {
        mediaFormat.setInteger("sample-rate", i);
        this.sampleRate = i;
    }

    @Override
    public final void setChannelMask(MediaFormat mediaFormat, int i) {
        mediaFormat.setInteger("channel-mask", i);
        // A mask has one bit a channel, so a later raw stream gets the number of channels.
        this.channelCount = Integer.bitCount(i);
    }

    @Override
    public final StreamWriter createStream(String str) {
        // A non-null path is written into a container, whatever the profile.
        if (str != null) {
            return new ContainerStreamWriter(0, str, true);
        }
        int i = this.aacProfile;
        // Only AAC-LC can be written as a raw stream
        if (i == 2) {
            return new AacStreamWriter(this.sampleRate, this.channelCount, i);
        }
        // Callers get null when no path is given and the profile is not LC.
        Logger.warn("Stream is not supported.");
        return null;
    }
}
