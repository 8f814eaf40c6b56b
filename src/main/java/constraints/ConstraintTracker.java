package constraints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Watches the constraints of the specs it was last given.
 */
public class ConstraintTracker {
    public volatile List<core.WorkEntry> watched = new ArrayList<>();

    public void replace(Collection<core.WorkEntry> specs) {
        watched = new ArrayList<>(specs);
    }
}
