/*
 * Receives a purchase update's outcome and the purchases it carries.
 */
package billing;

import java.util.List;

/**
 * Hears purchase updates.
 */
public interface PurchasesListener {
    void onUpdated(BillingOutcome outcome, List<?> purchases);
}
