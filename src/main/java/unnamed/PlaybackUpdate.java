package unnamed;

public final class PlaybackUpdate {
    public int acks;
    public boolean hasDiscontinuity;
    public int discontinuityReason;
    // a PlaybackState
    public Object state;
}
