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

    public abstract ListenableFuture<?> startWork();

    public abstract ForegroundInfo getForegroundInfo();
}
