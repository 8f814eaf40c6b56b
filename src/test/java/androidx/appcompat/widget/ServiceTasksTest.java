/*
 * Checks, under Robolectric, how DeferredTask behaves for selectors 14 to 22 and 2, given billing
 * listeners, futures, queues, thread configs and observables. Each test builds the task and calls
 * run directly, or on a new thread where the thread's own state matters. It then asserts on what
 * callbacks recorded in heard, on ShadowLog output or on the objects passed in.
 */
package androidx.appcompat.widget;

import static org.junit.Assert.*;

import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import billing.*;
import io.reactivex.internal.operators.observable.ObservableSource;
import io.reactivex.internal.operators.observable.Observer;
import okhttp3.UncaughtThrowableStrategy;
import threads.ThreadConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.*;
import java.util.concurrent.*;

/**
 * Billing timeouts, slow tasks, purchases, requests, thread tasks, observer.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTasksTest {
    /**
     * Collects what the callbacks see, in order, so one assertEquals checks both content and
     * sequence.
     */
    private final List<Object> heard = new ArrayList<>();
    private final BroadcastManager manager = new BroadcastManager();
    private final BillingConnection connection = new BillingConnection(new core.BillingLogger(), new Broadcasts(manager));

    /**
     * Returns the newest message logged under the tag; throws if nothing was logged.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void billingTimeoutsAreLoggedAndReported() {
        new DeferredTask(14, (ListListener) (outcome, items) -> heard.add(outcome.code + " " + items), connection).run();
        new DeferredTask(15, (support.BillingCallback) () -> heard.add("done"), connection).run();
        new DeferredTask(16, (ProductListener) (outcome, items) -> heard.add(outcome.code + " " + items), connection).run();
        // Both list listeners get code -3 with an empty list, and the plain callback records only
        // done.
        assertEquals(List.of("-3 []", "done", "-3 []"), heard);
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("BillingLogger");
        // Matches the format buildLogEvent produces: reason 24, operation 7, then the TIMEOUT code
        // and message.
        assertEquals("reason=24 operation=7 response=-3 Timeout communicating with service.", events.get(0).msg);
        assertTrue(events.get(1).msg.startsWith("reason=24 operation=3 response=-3"));
        assertTrue(events.get(2).msg.startsWith("reason=24 operation=9 response=-3"));
    }

    @Test
    public void onlyRunningAsyncTaskIsCancelled() {
        Future<?> slow = new FutureTask<>(() -> 1);
        // The FutureTask was never run, so it is still unfinished: it gets cancelled and the
        // timeout runnable runs.
        new DeferredTask(17, (Runnable) () -> heard.add("timeout"), slow).run();
        assertTrue(slow.isCancelled());
        Future<?> finished = CompletableFuture.completedFuture(1);
        new DeferredTask(17, (Runnable) () -> heard.add("finished"), finished).run();
        // A null runnable with an unfinished future must not throw.
        new DeferredTask(17, null, new FutureTask<>(() -> 1)).run();
        assertFalse(finished.isCancelled());
        assertEquals(List.of("timeout"), heard);
    }

    @Test
    public void purchasesUpdateReachesListenerOrWarns() {
        new DeferredTask(18, BillingResults.TIMEOUT, connection).run();
        // With no listener set, the update only produces this BillingClient log line.
        assertEquals("No valid listener is set in BroadcastManager", lastLog("BillingClient"));
        manager.listener = (outcome, purchases) -> heard.add(outcome.code + " " + purchases);
        new DeferredTask(18, BillingResults.TIMEOUT, connection).run();
        // The listener gets the TIMEOUT code and a null purchase list.
        assertEquals(List.of("-3 null"), heard);
    }

    @Test
    public void requestIsQueued() {
        queue.RequestQueue requests = new queue.RequestQueue();
        queue.Request request = new queue.Request("https://example.com/");
        new DeferredTask(19, requests, request).run();
        assertSame(request, requests.pending.peek());
    }

    @Test
    public void backgroundTasksRunAtPriorityTen() throws Exception {
        for (int selector : new int[] {20, 21}) {
            // Each task runs on a fresh thread so the priority it sets stays off the test thread.
            Thread thread = new Thread(new DeferredTask(selector, null,
                    (Runnable) () -> heard.add(Process.getThreadPriority(Process.myTid()))));
            thread.start();
            thread.join();
        }
        assertEquals(List.of(10, 10), heard);
    }

    @Test
    public void guardedTaskFollowsItsStrategy() throws Exception {
        Runnable fails = () -> {
            throw new IllegalStateException("boom");
        };
        // Strategy 12 must swallow the exception, since an escape would fail the test.
        new DeferredTask(22, new ThreadConfig(false, new UncaughtThrowableStrategy(12)), fails).run();
        ShadowLog.setLoggable("GlideExecutor", Log.ERROR);
        new DeferredTask(22, new ThreadConfig(false, new UncaughtThrowableStrategy(13)), fails).run();
        assertEquals("Request threw uncaught throwable", lastLog("GlideExecutor"));
        // Any other strategy rethrows, wrapped in a RuntimeException whose cause is the original.
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> new DeferredTask(22, new ThreadConfig(false, new UncaughtThrowableStrategy(1)), fails).run());
        assertEquals("boom", e.getCause().getMessage());

        // With network detection on, the worker thread's StrictMode policy must differ from LAX.
        Thread thread = new Thread(new DeferredTask(22, new ThreadConfig(true, new UncaughtThrowableStrategy(12)),
                (Runnable) () -> heard.add(StrictMode.getThreadPolicy().toString())));
        thread.start();
        thread.join();
        assertNotEquals(StrictMode.ThreadPolicy.LAX.toString(), heard.get(0));
    }

    @Test
    public void observerReceivesSourceItemsThenCompletes() {
        Observer observer = new Observer();
        // Wraps a source of a and b in another ObservableSource; subscribing passes through to the
        // inner source.
        new DeferredTask(2, new ObservableSource(new ObservableSource("a", "b")), observer).run();
        assertEquals(List.of("a", "b"), observer.received);
        assertTrue(observer.completed);
    }
}
