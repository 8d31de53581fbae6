/*
 * Creates and configures the single low-importance channel for ongoing calls, and builds
 * notifications on it. prepareChannel must run before newCallChannel, which otherwise returns
 * null. The channel lives in a static field, so callers share one instance until prepareChannel
 * runs again.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Notification calls that need API 26.
 */
public final class NotificationApi26 {
  public static final String CHANNEL_ID = "calls";
  public static NotificationChannel callChannel;

  public static NotificationChannel findCallChannel(NotificationManager notificationManager) {
    // Returns null when no channel with this id is registered with the manager.
    return notificationManager.getNotificationChannel(CHANNEL_ID);
  }

  public static void prepareChannel() {
    // An ongoing call needs no sound, so the channel is quiet.
    callChannel = new NotificationChannel(CHANNEL_ID, "Calls", NotificationManager.IMPORTANCE_LOW);
  }

  public static NotificationChannel newCallChannel() {
    return callChannel;
  }

  public static void configureChannel(NotificationChannel channel) {
    channel.setDescription("Ongoing calls");
  }

  public static void configureChannelDisplay(NotificationChannel channel) {
    channel.setShowBadge(false);
    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
  }

  public static Notification.Builder newBuilder(Context context) {
    return new Notification.Builder(context, CHANNEL_ID);
  }
}
