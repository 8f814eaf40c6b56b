package threads;

/**
 * How a worker thread runs its tasks: whether network access is detected, and what an uncaught
 * throwable does.
 */
public class ThreadConfig {
    public final boolean detectNetwork;
    public final okhttp3.UncaughtThrowableStrategy uncaughtStrategy;

    public ThreadConfig(boolean detectNetwork, okhttp3.UncaughtThrowableStrategy uncaughtStrategy) {
        this.detectNetwork = detectNetwork;
        this.uncaughtStrategy = uncaughtStrategy;
    }
}
