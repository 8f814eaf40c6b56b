package workers;

import android.content.Context;

import androidx.work.Worker;

/**
 * Shows a worker's foreground notification through {@link #updater}; {@link #future} completes
 * when it is posted.
 */
public class ForegroundUpdateTask {
    public static final String TAG = "WorkForegroundRunnable";
    public final futures.SettableResult future = new futures.SettableResult();
    public final core.WorkEntry spec;
    public final androidx.work.ForegroundUpdater updater;
    public final Context context;
    public final Worker worker;

    public ForegroundUpdateTask(Context context, core.WorkEntry spec, Worker worker, androidx.work.ForegroundUpdater updater) {
        this.context = context;
        this.spec = spec;
        this.worker = worker;
        this.updater = updater;
    }
}
