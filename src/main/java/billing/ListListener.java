package billing;

import java.util.List;

/**
 * Hears the outcome of a list query.
 */
public interface ListListener {
    void onResult(BillingOutcome outcome, List<?> items);
}
