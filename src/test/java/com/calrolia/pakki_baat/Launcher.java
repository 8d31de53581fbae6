package com.calrolia.pakki_baat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric, its host here: `mvn -q test -Dtest=Launcher [-Dvideo=true]`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() {
        boolean video = Boolean.getBoolean("video");
        Application app = RuntimeEnvironment.getApplication();
        if (video) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("Shown: " + activity.get().getLocalClassName() + " titled " + activity.get().getTitle());

        Intent intent = new Intent(app, CallForegroundService.class).putExtra("video", video);
        app.startService(intent);
        CallForegroundService service =
            Robolectric.buildService(CallForegroundService.class, intent).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        System.out.println("Channel: " + notification.getChannelId());
        System.out.println("Title: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        System.out.println("Text: " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        System.out.println("Foreground type: " + service.getForegroundServiceType());

        activity.get().finish();
        activity.pause().stop().destroy();
        Intent stopped = shadowOf(app).getNextStoppedService();
        System.out.println("Call service stopped: " + (stopped != null
            && stopped.getComponent().getClassName().equals(CallForegroundService.class.getName())));
    }
}
