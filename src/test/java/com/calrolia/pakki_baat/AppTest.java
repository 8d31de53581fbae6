/*
 * Robolectric tests of the app's activity and call service. They check the service's foreground
 * type and notification title for audio and video calls, that one call channel is shared, and that
 * the service stops when the activity finishes but not when it is recreated.
 */
package com.calrolia.pakki_baat;

import static android.content.pm.ServiceInfo.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import unnamed.NotificationApi26;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Creates a fresh service and starts it with the intent. It checks the foreground type and the
   * title of the last foreground notification, then returns that notification for further checks.
   */
  private Notification start(Intent intent, int type, String title) {
    CallForegroundService service = Robolectric.buildService(CallForegroundService.class).create().get();
    service.onStartCommand(intent, 0, 1);
    assertEquals(type, service.getForegroundServiceType());
    Notification notification = shadowOf(service).getLastForegroundNotification();
    assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
    return notification;
  }

  @Test
  public void mainActivityOpensOnItsHost() {
    assertEquals("pakki_baat", Robolectric.buildActivity(MainActivity.class).setup().get().getTitle());
  }

  @Test
  public void callShowsTheOngoingNotificationOnOneChannel() {
    // a null intent is an audio call
    Notification audio = start(null, FOREGROUND_SERVICE_TYPE_MICROPHONE, "Call in progress");
    // Captured after the first start so the later assertSame proves that a second start reuses the
    // same channel object.
    NotificationChannel channel = NotificationApi26.callChannel;
    var video = new Intent().putExtra("video", true);
    start(video, FOREGROUND_SERVICE_TYPE_MICROPHONE, "Video call in progress");
    assertSame(channel, NotificationApi26.callChannel);
    // The camera foreground type is added to the video call only once camera permission is
    // granted.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    start(video, FOREGROUND_SERVICE_TYPE_MICROPHONE | FOREGROUND_SERVICE_TYPE_CAMERA, "Video call in progress");

    assertEquals("calls", audio.getChannelId());
    Intent tap = shadowOf(audio.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
  }

  @Test
  public void finishingMainActivityStopsTheCallServiceButRecreationDoesNot() {
    var controller = Robolectric.buildActivity(MainActivity.class).setup();
    // Recreation destroys and rebuilds the activity without finishing it, so no stopped service is
    // expected yet.
    controller.recreate();
    assertNull(shadowOf(app).getNextStoppedService());
    // Finishing before the destroy is what the test expects to stop the call service.
    controller.get().finish();
    controller.pause().stop().destroy();
    assertEquals(CallForegroundService.class.getName(),
      shadowOf(app).getNextStoppedService().getComponent().getClassName());
  }
}
