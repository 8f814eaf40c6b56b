package okhttp3;

/**
 * An uncaught-throwable strategy: 12 ignores, 13 logs, any other rethrows.
 */
public class coMd_2 {
    public final int COR;

    public coMd_2(int strategy) {
        COR = strategy;
    }
}
