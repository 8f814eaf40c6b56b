package result;

/**
 * An outcome that failed with {@link #exception}.
 */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
