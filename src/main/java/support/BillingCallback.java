package support;

/**
 * Called with no arguments when a billing call ends.
 */
public interface BillingCallback {
    void onResult();
}
