package billing;

/**
 * Billing outcomes the app reports itself.
 */
public final class BillingResults {
    public static final BillingOutcome TIMEOUT = new BillingOutcome(-3, "Timeout communicating with service.");
}
