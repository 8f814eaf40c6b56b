package androidx.work;

/**
 * A worker's result, named by its toString.
 */
public class WorkerResult {
    private final String name;

    public WorkerResult(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
