package kotlinx.coroutines;

/**
 * A continuation that keeps the outcome it was resumed with, or the cause it was cancelled with.
 */
public class EJFgt_2 implements YJKfr_2 {
    public volatile Object outcome;
    public volatile Throwable cancelCause;

    @Override
    public void resumeWith(Object result) {
        outcome = result;
    }

    @Override
    public boolean coJ(Throwable cause) {
        cancelCause = cause;
        return true;
    }
}
