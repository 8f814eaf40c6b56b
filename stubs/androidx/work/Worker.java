/*
 * Stand-in for WorkManager's Worker, which no registry here serves: the members this app calls.
 */
package androidx.work;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * A unit of background work with its own id.
 */
public abstract class Worker {
    private final UUID id = UUID.randomUUID();

    public UUID getId() {
        return id;
    }

    /**
     * Starts the work; the future gives its result.
     */
    public abstract ListenableFuture<?> startWork();

    /**
     * The notification shown while the work runs in the foreground.
     */
    public ForegroundInfo getForegroundInfo() {
        throw new IllegalStateException("Expedited work requires getForegroundInfo()");
    }
}
