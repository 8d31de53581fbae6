package unnamed;

public final class TrackerHolder {
    // a PlaylistTracker
    public Object tracker;
}
