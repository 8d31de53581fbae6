/*
 * Keeps the app in the foreground during a call. On each start command it creates the call
 * notification channel if it is missing (Android 8.0+), builds an ongoing notification, and
 * promotes the service to foreground. The camera type is added only for video calls with camera
 * permission granted. If promotion throws, the service stops itself, and it always returns
 * START_NOT_STICKY so the system does not recreate it after killing it.
 */
package com.calrolia.pakki_baat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import unnamed.NotificationApi26;
import unnamed.ServiceStarter;

/**
 * Foreground service held for the duration of a call.
 */
public final class CallForegroundService extends Service {
    public static final int STABILITY = 0;
    /**
     * Used only by the pre-Android R path; the R+ path passes no id from here.
     */
    private static final int NOTIFICATION_ID = 4107;

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is only ever started.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated as an audio call.
        boolean video = intent != null && intent.getBooleanExtra("video", false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                getSystemService(NotificationManager.class);
            // The channel is built only when the lookup finds none, so later starts reuse the
            // existing channel.
            if (notificationManager != null && NotificationApi26.findCallChannel(notificationManager) == null) {
                NotificationApi26.prepareChannel();
                NotificationChannel channel = NotificationApi26.newCallChannel();
                NotificationApi26.configureChannel(channel);
                NotificationApi26.configureChannelDisplay(channel);
                notificationManager.createNotificationChannel(channel);
            }
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Microphone is always declared; for example, a video call with camera permission
                // denied starts as microphone-only instead of declaring a type it cannot use.
                int type = ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
                if (video
                    && checkSelfPermission(android.Manifest.permission.CAMERA)
                        == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    type |= ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA;
                }
                ServiceStarter.startForeground(this, createNotification(video), type);
            } else {
                startForeground(NOTIFICATION_ID, createNotification(video));
            }
        } catch (RuntimeException e) {
            stopSelf();
            return START_NOT_STICKY;
        }

        return START_NOT_STICKY;
    }

    public final Notification createNotification(boolean video) {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent contentPendingIntent = null;

        if (launchIntent != null) {
            // These flags bring the existing activity forward instead of stacking a new copy on
            // top.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls;
            // FLAG_IMMUTABLE is required for apps targeting Android 12+.
            contentPendingIntent = PendingIntent.getActivity(
                this,
                0,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
        }

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = NotificationApi26.newBuilder(this);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.ic_call_notification)
            .setContentTitle(video ? "Video call in progress" : "Call in progress")
            .setContentText("Tap to return to your call")
            .setCategory(Notification.CATEGORY_CALL)
            .setOngoing(true)
            .setShowWhen(false);

        // Without a launch intent the notification has no tap action.
        if (contentPendingIntent != null) {
            builder.setContentIntent(contentPendingIntent);
        }

        return builder.build();
    }

}
