package billing;

/**
 * Passes purchase updates to {@link #listener}, when one is set.
 */
public class BroadcastManager {
    public PurchasesListener listener;
}
