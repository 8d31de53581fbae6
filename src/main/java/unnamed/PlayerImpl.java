/*
 * Holds the player's playback state, the bookkeeping for pending updates, and two listener sets.
 * updatePlaybackState replaces the state. Only for a position discontinuity does it also send
 * event 11 to the listeners, with the discontinuity position as a boxed Long.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PlayerImpl {
  public int pendingAcks;
  public boolean pendingDiscontinuity;
  public int pendingDiscontinuityReason;
  public PlaybackState playbackState;
  public int maskIndex;
  public long maskPositionMs;
  public final PeriodInfo period = new PeriodInfo();
  public final List sourceHolders = new ArrayList();
  public final AnalyticsReporter analytics = new AnalyticsReporter();
  public final ListenerSet listeners = new ListenerSet();

  public void updatePlaybackState(PlaybackState state, int timelineChangeReason, boolean positionDiscontinuity,
      int discontinuityReason, long discontinuityPositionUs, int mediaItemTransitionReason, boolean repeat) {
    playbackState = state;
    if (positionDiscontinuity) {
      listeners.sendEvent(11, discontinuityPositionUs);
    }
  }
}
