package kotlinx.coroutines;

/**
 * A cancellable continuation.
 */
public interface YJKfr_2 {
    /**
     * Resumes with a value or a {@link result.Failure}.
     */
    void resumeWith(Object result);

    /**
     * Cancels with the cause.
     */
    boolean coJ(Throwable cause);
}
