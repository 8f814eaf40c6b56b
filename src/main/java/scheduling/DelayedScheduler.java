package scheduling;

/**
 * Hands work that was delayed on to {@link #scheduler}.
 */
public class DelayedScheduler {
    public static final String TAG = "DelayedWorkTracker";
    public final constraints.ConstraintWatcher scheduler;

    public DelayedScheduler(constraints.ConstraintWatcher scheduler) {
        this.scheduler = scheduler;
    }
}
