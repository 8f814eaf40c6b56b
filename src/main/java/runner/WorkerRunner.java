package runner;

import androidx.work.Worker;

/**
 * Runs one worker for its spec: {@link #resultFuture} gets what the worker gives, {@link #result}
 * the result it returned, and {@link #finished} completes with that result when the work ends.
 */
public class WorkerRunner {
    public static final String TAG = "WorkerWrapper";
    public final core.WorkEntry spec;
    public final Worker worker;
    public final futures.SettableResult resultFuture = new futures.SettableResult();
    public final futures.SettableResult finished = new futures.SettableResult();
    public androidx.work.WorkerResult result;

    public WorkerRunner(core.WorkEntry spec, Worker worker) {
        this.spec = spec;
        this.worker = worker;
    }

    public void onWorkFinished() {
        finished.set(result);
    }
}
