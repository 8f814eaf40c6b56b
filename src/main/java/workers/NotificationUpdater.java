package workers;

/**
 * Posts foreground notifications on {@link #taskExecutor}.
 */
public class NotificationUpdater implements androidx.work.ForegroundUpdater {
    public final core.TaskExecutor taskExecutor;

    public NotificationUpdater(core.TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }
}
