package core;

import java.util.concurrent.Executors;

/**
 * Runs tasks in order on one background thread.
 */
public class TaskExecutor {
    private final workers.SerialRunner runner = new workers.SerialRunner(Executors.newSingleThreadExecutor());

    public void execute(Runnable task) {
        runner.execute(task);
    }
}
