/*
 * Runs the app under Robolectric and prints what it shows: the activity title, then the call
 * notification's channel, title, text and foreground type, then the service stopped when the
 * activity finishes. The video system property chooses a video call and grants camera permission.
 */
package com.calrolia.pakki_baat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

// Starts the app under Robolectric, its host here; not a test, so surefire leaves it out by its name.
@RunWith(RobolectricTestRunner.class)
public class Launcher {
  @Test
  public void run() {
    boolean video = Boolean.getBoolean("video");
    Application app = RuntimeEnvironment.getApplication();
    if (video) {
      shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }
    var activity = Robolectric.buildActivity(MainActivity.class).setup();
    System.out.println("Shown: MainActivity, titled " + activity.get().getTitle());

    var intent = new Intent(app, CallForegroundService.class).putExtra("video", video);
    // Built with the intent, so startCommand delivers it; AppTest instead calls onStartCommand
    // directly.
    CallForegroundService service =
      Robolectric.buildService(CallForegroundService.class, intent).create().startCommand(0, 1).get();
    Notification notification = shadowOf(service).getLastForegroundNotification();
    System.out.printf("Channel: %s%nTitle: %s%nText: %s%nForeground type (128 microphone, 64 camera): %d%n",
      notification.getChannelId(), notification.extras.getString(Notification.EXTRA_TITLE),
      notification.extras.getString(Notification.EXTRA_TEXT), service.getForegroundServiceType());

    activity.get().finish();
    activity.pause().stop().destroy();
    // Prints null if no service was stopped.
    System.out.println("Stopped on finish: " + shadowOf(app).getNextStoppedService());
  }
}
