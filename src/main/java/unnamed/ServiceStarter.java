/*
 * Promotes a service to the foreground under one fixed notification id, so repeated calls replace
 * the same notification.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;

public final class ServiceStarter {
  public static final int NOTIFICATION_ID = 4107;

  public static void startForeground(Service service, Notification notification, int type) {
    service.startForeground(NOTIFICATION_ID, notification, type);
  }
}
