/*
 * Runs a foreground notification update as a task and reports its outcome through a
 * SettableResult.
 */
package tasks;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ForegroundInfo;

import java.util.UUID;

/**
 * A notification update; kind 1 posts the info's notification, tagged with the worker's id, then
 * completes the future with null. A throw fails the future.
 */
public class UpdateTask implements Runnable {
    public final workers.NotificationUpdater updater;
    public final futures.SettableResult future;
    public final UUID id;
    public final ForegroundInfo info;
    public final Context context;
    public final int kind;

    public UpdateTask(workers.NotificationUpdater updater, futures.SettableResult future, UUID id,
            ForegroundInfo info, Context context, int kind) {
        this.updater = updater;
        this.future = future;
        this.id = id;
        this.info = info;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // Any other kind does nothing and leaves the future pending.
            if (kind == 1) {
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                // Posting with the id's string as tag and the info's notification id replaces an
                // earlier notification posted with the same pair.
                manager.notify(id.toString(), info.getNotificationId(), info.getNotification());
                future.set(null);
            }
        } catch (Throwable e) {
            // Catches everything, so a failure reaches the future's getters as an
            // ExecutionException instead of escaping run.
            future.setException(e);
        }
    }
}
