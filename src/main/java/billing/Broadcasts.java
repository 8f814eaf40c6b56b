package billing;

/**
 * Holds the manager that purchase updates go through.
 */
public class Broadcasts {
    public final BroadcastManager manager;

    public Broadcasts(BroadcastManager manager) {
        this.manager = manager;
    }
}
