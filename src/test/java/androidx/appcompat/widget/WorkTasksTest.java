/*
 * Robolectric tests that run DeferredTask over background work: resuming a coroutine continuation
 * from a future, completing a future with a worker's ForegroundInfo, starting a worker after a
 * precondition, logging a finished worker's outcome, storing and tracking delayed work, running
 * tasks serially, and posting a foreground notification. Tests complete SettableResult futures
 * either beforehand, running the task directly, or from the test thread while onThread runs the
 * task on another thread. Failures are read back from the future's kotlin.Result.Failure value.
 */
package androidx.appcompat.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.util.Log;

import androidx.work.*;

import com.google.common.util.concurrent.ListenableFuture;

import core.WorkEntry;
import kotlin.coroutines.*;
import kotlinx.coroutines.CancellableContinuationImpl;
import futures.SettableResult;
import runner.WorkerRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

/**
 * Futures, workers, scheduling, serial tasks and the foreground notification.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkTasksTest {
    /**
     * Three-argument entry; the scheduling test shows that it gets tracked, while the two-argument
     * entries built below do not.
     */
    private final WorkEntry spec = new WorkEntry("id", "SyncWorker", "network");
    /**
     * Counts startWork calls across every worker built in one test, which proves when a worker was
     * not started.
     */
    private int starts;

    /**
     * getForegroundInfo throws NullPointerException with the message "no info" when info is null,
     * giving the failure path a known message.
     */
    private Worker worker(ListenableFuture<?> work, ForegroundInfo info) {
        return new Worker() {
            public ListenableFuture<?> startWork() {
                starts++;
                return work;
            }

            public ForegroundInfo getForegroundInfo() {
                return Objects.requireNonNull(info, "no info");
            }
        };
    }

    private static SettableResult done(Object value) {
        SettableResult future = new SettableResult();
        future.set(value);
        return future;
    }

    private static SettableResult failed(Throwable cause) {
        SettableResult future = new SettableResult();
        future.setException(cause);
        return future;
    }

    /**
     * The cast throws ClassCastException unless the future holds a Failure.
     */
    private static Throwable failure(SettableResult future) {
        return ((kotlin.Result.Failure) future.value).exception;
    }

    /** Runs the task on a worker thread and, once it started, the step that completes what it waits on. */
    private static void onThread(Runnable task, Runnable then) throws Exception {
        Thread thread = new Thread(task);
        thread.start();
        then.run();
        // join makes the task's effects visible to the assertions that follow.
        thread.join();
    }

    /**
     * Its delegate ignores results, so state is read back through getResult and isCancelled; 1 is
     * passed as the resume mode.
     */
    private static CancellableContinuationImpl<Object> continuation() {
        return new CancellableContinuationImpl<>(new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
            }
        }, 1);
    }

    @Test
    public void futureResumesContinuation() throws Exception {
        SettableResult future = new SettableResult();
        CancellableContinuationImpl<Object> continuation = continuation();
        onThread(new DeferredTask(6, future, continuation), () -> future.set("value"));
        assertEquals("value", continuation.getResult());

        new DeferredTask(6, failed(new IOException()), continuation = continuation()).run();
        assertThrows(IOException.class, continuation::getResult);
        SettableResult cancelled = new SettableResult();
        cancelled.cancel(false);
        new DeferredTask(6, cancelled, continuation = continuation()).run();
        assertTrue(continuation.isCancelled());
    }

    @Test
    public void foregroundInfoOrItsThrowCompletesFuture() throws Exception {
        ForegroundInfo info = new ForegroundInfo(1, new Notification());
        SettableResult future = new SettableResult();
        onThread(new DeferredTask(7, worker(null, info), future), () -> { });
        assertSame(info, future.get());
        new DeferredTask(7, worker(null, null), future = new SettableResult()).run();
        assertEquals("no info", failure(future).getMessage());
    }

    @Test
    public void workerStartsOnlyAfterPrecondition() throws Exception {
        SettableResult precondition = new SettableResult();
        WorkerRunner runner = new WorkerRunner(spec, worker(done("ok"), null));
        onThread(new DeferredTask(8, runner, precondition), () -> precondition.set(null));
        assertEquals("ok", runner.resultFuture.get());
        assertEquals(1, starts);

        IOException cause = new IOException();
        new DeferredTask(8, runner = new WorkerRunner(spec, worker(done("ok"), null)), failed(cause)).run();
        assertSame(cause, failure(runner.resultFuture).getCause());
        WorkerRunner cancelled = new WorkerRunner(spec, worker(done("ok"), null));
        cancelled.resultFuture.cancel(true);
        new DeferredTask(8, cancelled, done(null)).run();
        assertTrue(cancelled.resultFuture.isCancelled());
        assertEquals(1, starts);
    }

    /** Runs case 9 after the outcome; returns its first log line, level first. */
    private static String finish(Consumer<SettableResult> outcome) throws Exception {
        WorkerRunner runner = new WorkerRunner(new WorkEntry("id", "SyncWorker"), null);
        // Cleared so that logs.get(0) is this run's first line and not one left from an earlier
        // call.
        ShadowLog.clear();
        onThread(new DeferredTask(9, runner, "SyncWorker"), () -> outcome.accept(runner.resultFuture));
        // finished completing with the very object in result shows the outcome was stored; the
        // one-second bound keeps a missed completion from hanging.
        assertSame(runner.result, runner.finished.get(1, TimeUnit.SECONDS));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(WorkerRunner.TAG);
        return logs.get(0).type + " " + logs.get(0).msg;
    }

    @Test
    public void workerResultIsStoredAndEveryOutcomeLogged() throws Exception {
        WorkerResult success = new WorkerResult("Success");
        assertEquals(Log.DEBUG + " SyncWorker returned a Success.", finish(f -> f.set(success)));
        assertEquals(Log.WARN + " SyncWorker returned a null result. Treating it as a failure.", finish(f -> f.set(null)));
        assertEquals(Log.INFO + " SyncWorker was cancelled", finish(f -> f.cancel(false)));
        assertEquals(Log.ERROR + " SyncWorker failed because it threw an exception/error",
                finish(f -> f.setException(new IOException())));
    }

    @Test
    public void delayedWorkIsStoredAndOnlyConstrainedWorkTracked() {
        constraints.ConstraintWatcher watcher =
                new constraints.ConstraintWatcher(new core.WorkDatabase(), new constraints.ConstraintTracker());
        new DeferredTask(10, new scheduling.DelayedScheduler(watcher), new WorkEntry("plain", "SyncWorker")).run();
        new DeferredTask(11, watcher, "unknown").run();
        assertNotNull(watcher.database.specDao.getSpec("plain"));
        assertTrue(watcher.trackedById.isEmpty() && watcher.trackedSpecs.isEmpty());
        new DeferredTask(10, new scheduling.DelayedScheduler(watcher), spec).run();
        assertSame(spec, watcher.database.specDao.getSpec("id"));
        assertEquals(Map.of("id", spec), watcher.trackedById);
        assertEquals(Set.of(spec), watcher.trackedSpecs);
        assertEquals(List.of(spec), watcher.tracker.watched);
    }

    @Test
    public void serialTasksRunOneAtATimeInOrder() throws Exception {
        // Three threads could run tasks at once, but a task records its index only if running is 1
        // after it increments. The list is 0 to 5 only when no two tasks overlap and they run in
        // submit order, and task 2 throws to show that a failure does not stop the chain.
        workers.SerialRunner runner = new workers.SerialRunner(Executors.newFixedThreadPool(3));
        List<Integer> order = new ArrayList<>();
        AtomicInteger running = new AtomicInteger();
        for (int i = 0; i < 6; i++) {
            int n = i;
            runner.execute(() -> {
                if (running.incrementAndGet() == 1) {
                    order.add(n);
                }
                // Holds each task for about 5 ms, so an overlap would be caught.
                LockSupport.parkNanos(5_000_000);
                running.decrementAndGet();
                if (n == 2) {
                    throw new IllegalStateException("task 2 fails");
                }
            });
        }
        // Queued after the six tasks, so its completion means they have all run; the 5 s timeout
        // bounds the wait.
        SettableResult last = new SettableResult();
        runner.execute(() -> last.set(null));
        last.get(5, TimeUnit.SECONDS);
        assertEquals(List.of(0, 1, 2, 3, 4, 5), order);
    }

    @Test
    public void foregroundNotificationIsPostedOrMissingInfoFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Notification notification = new Notification();
        workers.ForegroundUpdateTask task = new workers.ForegroundUpdateTask(context, spec, worker(null, null),
                new workers.NotificationUpdater(new core.TaskExecutor()));
        onThread(new DeferredTask(13, task, done(new ForegroundInfo(7, notification))), () -> { });
        assertNull(task.future.get(5, TimeUnit.SECONDS));
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertSame(notification, shadowOf(manager).getNotification(task.worker.getId().toString(), 7));

        // Null worker and updater are enough here, since the expected failure is the missing-info
        // message.
        new DeferredTask(13, task = new workers.ForegroundUpdateTask(context, spec, null, null), done(null)).run();
        assertEquals("Worker was marked important (SyncWorker) but did not provide ForegroundInfo",
                failure(task.future).getMessage());
    }
}
