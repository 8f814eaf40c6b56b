package core;

/**
 * Receives results; also names the key a spec is tracked under.
 */
public interface ResultHandler {
    static String keyOf(WorkEntry spec) {
        return spec.id;
    }
}
