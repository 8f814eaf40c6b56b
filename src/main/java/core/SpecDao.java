package core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Work specs in memory by id.
 */
public class SpecDao {
    private final Map<String, WorkEntry> specs = new ConcurrentHashMap<>();

    /**
     * The spec with that id, or null when unknown.
     */
    public WorkEntry getSpec(String id) {
        return specs.get(id);
    }

    public void insert(WorkEntry spec) {
        specs.put(spec.id, spec);
    }
}
