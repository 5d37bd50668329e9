/*
 * Keeps one ongoing status-bar notification that reflects two flags, ready and busy. init builds a
 * builder for each state, and tapping either notification opens MainActivity. The activate and
 * deactivate methods flip a flag and call refresh only when the flag actually changes. refresh
 * then posts the winning state under a single id, or cancels it. release drops the builders and
 * cancels everything, after which refresh posts nothing until init runs again.
 */
package com.galsario.xdisplay;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.galsario.xdisplay.wired.pro.R;

public class StatusNotification {
    /**
     * Both states share this id, so posting one replaces the other rather than adding a second
     * entry.
     */
    private static final int NOTIFICATION_ID = 1;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder readyBuilder;
    private NotificationCompat.Builder busyBuilder;
    private boolean readyActive;
    private boolean busyActive;

    public StatusNotification() {
    }

    /**
     * Must run before any activate call; until then notificationManager is null and refresh does
     * nothing. It also resets both flags to false.
     */
    public void init(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setAction(Intent.ACTION_VIEW);
        // CLEAR_TOP closes any activities above an existing MainActivity in its task, so a tap
        // returns to it rather than stacking another copy.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        readyBuilder = new NotificationCompat.Builder(context);
        readyBuilder.setContentIntent(contentIntent);
        // An ongoing notification cannot be swiped away, so only a deactivate call or release
        // removes it.
        readyBuilder.setOngoing(true);
        readyBuilder.setContentTitle(context.getText(R.string.notification_ready_title));
        readyBuilder.setContentText(context.getText(R.string.notification_ready_content));
        readyBuilder.setContentInfo(context.getText(R.string.notification_ready_info));
        readyBuilder.setSmallIcon(R.drawable.notification_off);

        busyBuilder = new NotificationCompat.Builder(context);
        busyBuilder.setContentIntent(contentIntent);
        busyBuilder.setOngoing(true);
        busyBuilder.setContentTitle(context.getText(R.string.notification_busy_title));
        busyBuilder.setContentText(context.getText(R.string.notification_busy_content));
        busyBuilder.setContentInfo(context.getText(R.string.notification_busy_info));
        busyBuilder.setSmallIcon(R.drawable.notification_off);

        readyActive = false;
        busyActive = false;
    }

    public void release() {
        if (readyBuilder != null) {
            readyBuilder = null;
        }
        if (busyBuilder != null) {
            busyBuilder = null;
        }
        if (notificationManager != null) {
            notificationManager.cancelAll();
            notificationManager = null;
        }
    }

    /**
     * The guard skips refresh when the flag already holds the requested value, so repeated calls
     * do not repost.
     */
    public void activateBusy() {
        if (!busyActive) {
            busyActive = true;
            refresh();
        }
    }

    public void deactivateBusy() {
        if (busyActive) {
            busyActive = false;
            refresh();
        }
    }

    public void activateReady() {
        if (!readyActive) {
            readyActive = true;
            refresh();
        }
    }

    public void deactivateReady() {
        if (readyActive) {
            readyActive = false;
            refresh();
        }
    }

    /**
     * Busy is checked second and overwrites the ready notification, so busy takes precedence. With
     * both flags set, the busy entry shows; deactivateBusy then reposts the ready entry under the
     * same id. With neither flag set, or with the builders released, notification stays null and
     * the id is cancelled.
     */
    private void refresh() {
        Notification notification = null;
        if (readyActive && readyBuilder != null) {
            notification = readyBuilder.build();
        }
        if (busyActive && busyBuilder != null) {
            notification = busyBuilder.build();
        }
        if (notificationManager != null) {
            if (notification != null) {
                notificationManager.notify(NOTIFICATION_ID, notification);
            } else {
                notificationManager.cancel(NOTIFICATION_ID);
            }
        }
    }
}
