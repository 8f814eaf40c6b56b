package billing;

import java.util.List;

/**
 * Hears the outcome of a product query.
 */
public interface ProductListener {
    void onResult(BillingOutcome outcome, List<?> products);
}
