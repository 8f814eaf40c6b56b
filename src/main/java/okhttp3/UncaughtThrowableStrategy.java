package okhttp3;

/**
 * An uncaught-throwable strategy: 12 ignores, 13 logs, any other rethrows.
 */
public class UncaughtThrowableStrategy {
    public final int kind;

    public UncaughtThrowableStrategy(int kind) {
        this.kind = kind;
    }
}
