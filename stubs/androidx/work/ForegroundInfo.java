/*
 * Stand-in for WorkManager's ForegroundInfo, which no registry here serves: the members this app calls.
 */
package androidx.work;

import android.app.Notification;

/**
 * A notification and its id, shown while a worker runs in the foreground.
 */
public final class ForegroundInfo {
    private final int notificationId;
    private final Notification notification;

    public ForegroundInfo(int notificationId, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public Notification getNotification() {
        return notification;
    }
}
