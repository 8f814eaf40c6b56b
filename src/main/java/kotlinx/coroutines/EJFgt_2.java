package kotlinx.coroutines;

/**
 * A continuation that keeps the outcome it was resumed with, or the cause it was cancelled with.
 */
public class EJFgt_2 implements YJKfr_2 {
    public volatile Object outcome;
    public volatile Throwable cancelCause;
    private boolean completed;

    @Override
    public synchronized void resumeWith(Object result) {
        if (!completed) {
            completed = true;
            outcome = result;
        }
    }

    @Override
    public synchronized boolean coJ(Throwable cause) {
        if (completed) {
            return false;
        }
        completed = true;
        cancelCause = cause;
        return true;
    }
}
