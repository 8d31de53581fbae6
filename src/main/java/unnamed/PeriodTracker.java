package unnamed;

public final class PeriodTracker {
    // a PeriodId
    public Object playingPeriod;
}
