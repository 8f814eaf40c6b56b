package core;

import java.util.Arrays;
import java.util.List;

/**
 * A stored work spec: its id, its worker's class name and the constraints it waits for.
 */
public class WorkEntry {
    public final String id;
    public final String workerClassName;
    public final List<String> constraints;

    public WorkEntry(String id, String workerClassName, String... constraints) {
        this.id = id;
        this.workerClassName = workerClassName;
        this.constraints = Arrays.asList(constraints);
    }

    public boolean hasConstraints() {
        return !constraints.isEmpty();
    }
}
