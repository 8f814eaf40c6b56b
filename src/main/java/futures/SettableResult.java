/*
 * Implements a one-shot future. The first of set, setException, cancel or a linked future's
 * completion moves value off the PENDING marker under this object's monitor, wakes blocked
 * getters, and then runs queued listeners. get throws CancellationException for a CancelledState
 * and ExecutionException for a Failure. Later completions return false.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed by hand. {@link #value} is pending, the value, a {@link kotlin.Result.Failure} or a
 * {@link CancelledState}; listeners run once it leaves pending.
 */
public class SettableResult implements ListenableFuture<Object> {
    /**
     * A private sentinel, so any object, null included, can be stored as a real value.
     */
    private static final Object PENDING = new Object();
    public volatile Object value = PENDING;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean set(Object newValue) {
        return complete(newValue);
    }

    public boolean setException(Throwable throwable) {
        return complete(kotlin.ResultKt.createFailure(throwable));
    }

    /**
     * Takes the other future's outcome when it completes.
     */
    public void setFuture(ListenableFuture<?> future) {
        // Runnable::run executes the listener directly on whichever thread completes the other
        // future.
        future.addListener(() -> {
            try {
                set(future.get());
            } catch (ExecutionException e) {
                // Unwraps the cause, so get on this future throws an ExecutionException with that
                // same cause rather than a nested one.
                setException(e.getCause());
            } catch (CancellationException e) {
                cancel(false);
            } catch (Throwable e) {
                setException(e);
            }
        }, Runnable::run);
    }

    private boolean complete(Object outcome) {
        List<Runnable> toRun;
        synchronized (this) {
            // Only the first completion wins; later calls leave value alone and report false.
            if (value != PENDING) {
                return false;
            }
            value = outcome;
            notifyAll();
            // Listeners are copied and cleared under the lock but run after it is released. A
            // listener added afterwards sees the completed value and runs at once instead of being
            // queued.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        toRun.forEach(Runnable::run);
        return true;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == PENDING) {
            wait();
        }
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // Example: a timeout of 2 SECONDS sets the deadline 2,000,000,000 ns ahead. Each wakeup
        // recomputes what is left, so spurious wakeups never extend the wait.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (value == PENDING) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        Object current = value;
        if (current instanceof CancelledState) {
            throw new CancellationException("Task was cancelled.");
        }
        if (current instanceof kotlin.Result.Failure) {
            throw new ExecutionException(((kotlin.Result.Failure) current).exception);
        }
        return current;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new CancelledState());
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancelledState;
    }

    @Override
    public boolean isDone() {
        return value != PENDING;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Queued or not, the listener always goes through the caller's executor.
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (value == PENDING) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }
}
