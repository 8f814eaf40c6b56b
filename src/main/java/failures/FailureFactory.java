package failures;

/**
 * Makes {@link result.Failure} outcomes.
 */
public final class FailureFactory {
    public static result.Failure create(Throwable exception) {
        return new result.Failure(exception);
    }
}
