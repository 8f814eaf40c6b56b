/*
 * Saves a work spec to the database's spec store and then runs a DeferredTask of selector 11,
 * given this watcher and the spec's id. Because run is called directly, that task finishes on the
 * caller's thread before schedule returns.
 */
package constraints;

import androidx.appcompat.widget.DeferredTask;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stores work specs and tracks those with constraints; {@link #tracker} watches the tracked set.
 */
public class ConstraintWatcher {
    public final core.WorkDatabase database;
    public final Object lock = new Object();
    public final Map<String, core.WorkEntry> trackedById = new HashMap<>();
    public final Set<core.WorkEntry> trackedSpecs = new LinkedHashSet<>();
    public final ConstraintTracker tracker;

    public ConstraintWatcher(core.WorkDatabase database, ConstraintTracker tracker) {
        this.database = database;
        this.tracker = tracker;
    }

    public void schedule(core.WorkEntry spec) {
        database.specDao.insert(spec);
        // Comes after insert, so the spec is already stored under its id when the task runs.
        new DeferredTask(11, this, spec.id).run();
    }
}
