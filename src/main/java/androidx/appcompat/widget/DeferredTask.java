/*
 * Packs many unrelated deferred tasks into one Runnable. The int given at construction picks a
 * branch in run(), and the two Object fields carry that branch's inputs, cast to whatever types
 * the branch expects. The branches cover several jobs: showing a menu popup, opening a gallery
 * screen after a result, and steps of activity recreation. Others bridge a ListenableFuture into a
 * coroutine continuation, start WorkManager workers and handle their results and foreground
 * updates, or report billing timeouts. The rest queue requests, run tasks at low priority or under
 * StrictMode, load pages, and poll WebViews for links by reposting this same object. Instances
 * share no state, so each branch depends on its creator storing objects of the right types; a
 * wrong type throws ClassCastException only when run() executes.
 */
package androidx.appcompat.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.work.Worker;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.common.util.concurrent.ListenableFuture;
import com.snaptikvideo2.downloader.activities.GalleryActivity;
import com.snaptikvideo2.downloader.activities.MainActivity;
import com.snaptikvideo2.downloader.activities.newUi.GalleryActivityNewUi;
import com.snaptikvideo2.downloader.activities.newUi.MainActivityNewUi;
import com.snaptikvideo2.downloader.fragments.DownloadMainFragment;
import com.snaptikvideo2.downloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.snaptikvideo2.downloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_3;
import com.snaptikvideo2.downloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.snaptikvideo2.downloader.tiktok_methods.WebViewDownloadTesting;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Runnable whose task is selected by {@link #selector}; {@link #first} and {@link #second} hold the
 * objects the task works on.
 */
public final class DeferredTask implements Runnable {
    /**
     * Branch selector, fixed at construction and read only by run().
     */
    public final int selector;
    /**
     * First input, whose type depends on selector; for example, the presenter in case 0 and the task
     * to run in case 12.
     */
    public final Object first;
    /**
     * Second input, also typed per branch; for example, the popup in case 0 and the serial runner
     * in case 12.
     */
    public final Object second;

    /**
     * Stores the inputs in order, with the selector first.
     */
    public DeferredTask(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes the selector last and the inputs in reverse order. For example, new DeferredTask(a, b, 12)
     * leaves first == b and second == a, so callers must pick the overload that matches the layout
     * their branch reads.
     */
    public DeferredTask(Object second, Object first, int selector) {
        this.selector = selector;
        this.second = second;
        this.first = first;
    }

    // Runs the wrapped task, then lets the serial runner start the next one.
    private void runThenScheduleNext() {
        // The finally block runs even when the task throws, so a failing task still lets the tasks
        // queued behind it start.
        try {
            ((Runnable) first).run();
        } finally {
            workers.SerialRunner runner = (workers.SerialRunner) second;
            // scheduleNext is called while holding the runner's own lock, so advancing the queue
            // is serialized with any other code that synchronizes on that lock.
            synchronized (runner.lock) {
                runner.scheduleNext();
            }
        }
    }

    @Override
    public final void run() {
        // Each case casts first and second to its own types. There is no case 2, so a selector of 2,
        // or any value outside 0 to 28, falls to the default branch and is handed to the observable's
        // subscribe call.
        switch (selector) {
            case 0: {
                // First tells the menu's callback, if there is one, that the mode changed. The
                // popup is then considered only if the menu view is still attached to a window,
                // meaning it has a window token.
                ActionMenuPresenter presenter = (ActionMenuPresenter) first;
                menu.ActionMenu actionMenu = presenter.menu;
                if (actionMenu != null) {
                    menu.MenuCallback callback = actionMenu.callback;
                    if (callback != null) {
                        callback.onMenuModeChange(actionMenu);
                    }
                }
                View menuView = presenter.menuView;
                if (menuView != null && menuView.getWindowToken() != null) {
                    OverflowPopup popup = (OverflowPopup) second;
                    boolean shown = false;
                    // A popup that isShowing reports as already showing counts as shown. Otherwise it
                    // is shown at offset 0,0 only when anchor is non-null. overflowPopup is set only
                    // when one of these succeeds.
                    if (!popup.isShowing()) {
                        if (popup.anchor != null) {
                            popup.show(0, 0, false, false);
                            shown = true;
                        }
                    } else {
                        shown = true;
                    }
                    if (shown) {
                        presenter.overflowPopup = popup;
                    }
                }
                // Cleared on every path, including the one where the view was detached.
                presenter.pendingOpen = null;
                return;
            }
            case 1: {
                androidx.biometric.HandlerHolder holder = ((androidx.biometric.ResultForwarder) first).holder;
                // The handler is created once per holder and reused for later results.
                if (holder.handler == null) {
                    holder.handler = new androidx.biometric.GalleryOpener(holder, 0);
                }
                core.ResultHandler handler = holder.handler;
                androidx.biometric.AuthenticationResult result = (androidx.biometric.AuthenticationResult) second;
                androidx.biometric.GalleryOpener galleryOpener = (androidx.biometric.GalleryOpener) handler;
                int target = galleryOpener.target;
                Object owner = galleryOpener.owner;
                // target decides how the owner is cast and which screen opens: 1 and 2 are the two
                // main-activity types, and 3 is the download fragment. Any other value ignores the
                // result.
                switch (target) {
                    case 1: {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
                        Context context = (MainActivity) owner;
                        context.startActivity(new Intent(context, GalleryActivity.class));
                        break;
                    }
                    case 2: {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
                        Context context = (MainActivityNewUi) owner;
                        context.startActivity(new Intent(context, GalleryActivityNewUi.class));
                        break;
                    }
                    case 3: {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
                        // For the fragment, the global useNewUi flag picks the gallery screen, and
                        // the intent is built from the fragment's myselectedActivity rather than
                        // from the fragment itself.
                        if (settings.UiSettings.useNewUi) {
                            DownloadMainFragment fragment = (DownloadMainFragment) owner;
                            fragment.startActivity(new Intent(fragment.myselectedActivity,
                                    GalleryActivityNewUi.class));
                            break;
                        }
                        DownloadMainFragment fragment = (DownloadMainFragment) owner;
                        fragment.startActivity(new Intent(fragment.myselectedActivity,
                                GalleryActivity.class));
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            // Records first as the recreating token on the callbacks object held in second.
            case 3:
                ((support.RecreationCallbacks) second).recreatingToken = first;
                return;
            // Detaches the callbacks from the Application so they receive no further lifecycle
            // events.
            case 4:
                ((Application) second).unregisterActivityLifecycleCallbacks((support.RecreationCallbacks) first);
                return;
            case 5:
                try {
                    // Prefers the reflected method that also takes a reason string. When that
                    // method is null, it falls back to performStop, which takes no reason.
                    Method method = support.RecreatorReflection.performStopWithReason;
                    if (method != null) {
                        method.invoke(second, first, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        support.RecreatorReflection.performStop.invoke(second, first, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Other RuntimeExceptions, subclasses included, are swallowed
                    // without logging. Non-runtime throwables, such as reflection errors, reach
                    // the next catch and are logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable e) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                }
                return;
            case 6:
                try {
                    // get() blocks the thread running this branch until the future completes, and
                    // its value then resumes the continuation.
                    Object value = ((ListenableFuture) first).get();
                    ((kotlinx.coroutines.CancellableContinuation) second).resumeWith(value);
                } catch (Throwable e) {
                    // Unwraps the cause that an ExecutionException carries; when a throwable has
                    // no cause, the throwable itself is used.
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        cause = e;
                    }
                    // A cancellation cancels the continuation with the cause. Any other failure
                    // resumes the continuation with a Failure wrapping the cause. For example, an
                    // ExecutionException caused by an IOException resumes with a Failure holding
                    // that IOException.
                    if (e instanceof CancellationException) {
                        ((kotlinx.coroutines.CancellableContinuation) second).cancel(cause);
                    } else {
                        Object failure = kotlin.ResultKt.createFailure(cause);
                        ((kotlinx.coroutines.CancellableContinuation) second).resumeWith(failure);
                    }
                }
                return;
            case 7:
                try {
                    // Any throwable from getForegroundInfo completes second exceptionally instead
                    // of propagating, so anyone waiting on second always gets an outcome.
                    androidx.work.ForegroundInfo foregroundInfo = ((Worker) first).getForegroundInfo();
                    ((futures.SettableResult) second).set(foregroundInfo);
                } catch (Throwable e) {
                    ((futures.SettableResult) second).setException(e);
                }
                return;
            case 8:
                // The whole branch is skipped when the runner's result future has already been
                // cancelled.
                if (!(((runner.WorkerRunner) first).resultFuture.value instanceof futures.CancelledState)) {
                    // second must complete before the worker starts. If it failed or was cancelled,
                    // get() throws, the error is copied into resultFuture, and startWork is never
                    // called.
                    try {
                        ((ListenableFuture) second).get();
                        androidx.work.Logger.get()
                                .debug(runner.WorkerRunner.TAG,
                                        "Starting work for " + ((runner.WorkerRunner) first).spec.workerClassName);
                        runner.WorkerRunner workerRunner = (runner.WorkerRunner) first;
                        // setFuture links the future returned by startWork to resultFuture, so the
                        // worker's outcome becomes the runner's result.
                        workerRunner.resultFuture.setFuture(workerRunner.worker.startWork());
                    } catch (Throwable e) {
                        ((runner.WorkerRunner) first).resultFuture.setException(e);
                    }
                }
                return;
            case 9: {
                String workerName = (String) second;
                runner.WorkerRunner workerRunner = (runner.WorkerRunner) first;
                try {
                    Exception failure;
                    try {
                        // Blocks until the worker's result future completes.
                        androidx.work.WorkerResult workResult = (androidx.work.WorkerResult) workerRunner.resultFuture.get();
                        // A null result is only logged, and the runner's result field is left
                        // unchanged. The finally block still calls onWorkFinished.
                        if (workResult == null) {
                            androidx.work.Logger.get()
                                    .warning(runner.WorkerRunner.TAG,
                                            workerRunner.spec.workerClassName
                                                    + " returned a null result. Treating it as a failure.");
                            return;
                        }
                        androidx.work.Logger.get()
                                .debug(runner.WorkerRunner.TAG,
                                        workerRunner.spec.workerClassName + " returned a " + workResult + ".");
                        workerRunner.result = workResult;
                        return;
                    } catch (CancellationException e) {
                        // The cancellation is logged only when the logger's minimum level allows info
                        // messages. Cancellation is not reported as a failure.
                        if (androidx.work.Logger.get().loggingLevel <= Log.INFO) {
                            Log.i(runner.WorkerRunner.TAG, workerName + " was cancelled", e);
                        }
                        return;
                    } catch (InterruptedException e) {
                        // Interruption and execution failures both fall through to the error log
                        // below, with the exception attached.
                        failure = e;
                    } catch (ExecutionException e) {
                        failure = e;
                    }
                    androidx.work.Logger.get()
                            .error(runner.WorkerRunner.TAG,
                                    workerName + " failed because it threw an exception/error", failure);
                } finally {
                    // Runs on every path, including the early returns for a null result, a success
                    // and a cancellation.
                    workerRunner.onWorkFinished();
                }
                return;
            }
            case 10: {
                core.WorkEntry spec = (core.WorkEntry) second;
                // Logs the spec id and then hands the spec in second to the wrapped scheduler.
                androidx.work.Logger.get().debug(scheduling.DelayedScheduler.TAG, "Scheduling work " + spec.id);
                ((scheduling.DelayedScheduler) first).scheduler.schedule(spec);
                return;
            }
            case 11: {
                constraints.ConstraintWatcher watcher = (constraints.ConstraintWatcher) first;
                // Looks up the spec by the id string in second. A missing spec, or one without
                // constraints, is ignored.
                core.WorkEntry spec = watcher.database.specDao.getSpec((String) second);
                if (spec != null && spec.hasConstraints()) {
                    // The map, the list and the tracker are updated together under watcher.lock.
                    // replace receives the whole trackedSpecs collection, not just the new spec.
                    synchronized (watcher.lock) {
                        watcher.trackedById.put(core.ResultHandler.keyOf(spec), spec);
                        watcher.trackedSpecs.add(spec);
                        watcher.tracker.replace(watcher.trackedSpecs);
                    }
                }
                return;
            }
            case 12:
                // Delegates to runThenScheduleNext, which returns control to the serial runner
                // whether or not the task succeeds.
                runThenScheduleNext();
                return;
            case 13:
                // Skipped when the task's future has already been cancelled.
                if (!(((workers.ForegroundUpdateTask) first).future.value instanceof futures.CancelledState)) {
                    try {
                        androidx.work.ForegroundInfo foregroundInfo =
                                (androidx.work.ForegroundInfo) ((futures.SettableResult) second).get();
                        // A worker marked important must supply ForegroundInfo. A null value
                        // throws here, and the catch below turns that into a failed future.
                        if (foregroundInfo == null) {
                            String message = "Worker was marked important ("
                                    + ((workers.ForegroundUpdateTask) first).spec.workerClassName
                                    + ") but did not provide ForegroundInfo";
                            throw new IllegalStateException(message);
                        }
                        androidx.work.Logger.get()
                                .debug(workers.ForegroundUpdateTask.TAG,
                                        "Updating notification for "
                                                + ((workers.ForegroundUpdateTask) first).spec.workerClassName);
                        workers.ForegroundUpdateTask task = (workers.ForegroundUpdateTask) first;
                        workers.NotificationUpdater notificationUpdater = (workers.NotificationUpdater) task.updater;
                        // Creates a fresh future for the notification update and runs the update
                        // task on the updater's executor. setFuture then makes the task's future
                        // complete with that update's outcome.
                        futures.SettableResult updateFuture = new futures.SettableResult();
                        tasks.UpdateTask updateTask = new tasks.UpdateTask(notificationUpdater, updateFuture,
                                task.worker.getId(), foregroundInfo, task.context, 1);
                        notificationUpdater.taskExecutor.execute(updateTask);
                        task.future.setFuture(updateFuture);
                    } catch (Throwable e) {
                        ((workers.ForegroundUpdateTask) first).future.setException(e);
                    }
                }
                return;
            case 14: {
                billing.BillingConnection connection = (billing.BillingConnection) second;
                billing.ListListener listener = (billing.ListListener) first;
                // Reports a timeout: logs an event carrying the TIMEOUT outcome, then completes
                // the listener with TIMEOUT and a new empty list, so the caller still gets a
                // callback.
                billing.BillingOutcome timeout = billing.BillingResults.TIMEOUT;
                connection.logger.log(helpers.AppUtils.buildLogEvent(24, 7, timeout));
                listener.onResult(timeout, new ArrayList<>());
                return;
            }
            case 15: {
                billing.BillingConnection connection = (billing.BillingConnection) second;
                support.BillingCallback callback = (support.BillingCallback) first;
                // Logs a TIMEOUT event in the same way; this callback is then invoked with no
                // arguments.
                connection.logger.log(helpers.AppUtils.buildLogEvent(24, 3, billing.BillingResults.TIMEOUT));
                callback.onResult();
                return;
            }
            case 16: {
                billing.BillingConnection connection = (billing.BillingConnection) second;
                billing.ProductListener listener = (billing.ProductListener) first;
                billing.BillingOutcome timeout = billing.BillingResults.TIMEOUT;
                connection.logger.log(helpers.AppUtils.buildLogEvent(24, 9, timeout));
                // Completes the listener with TIMEOUT and the list returned by zzu.zzk().
                listener.onResult(timeout, zzu.zzk());
                return;
            }
            case 17: {
                Future future = (Future) second;
                Runnable onTimeout = (Runnable) first;
                // Acts only on a future that is still running, cancelling it with interruption.
                // onTimeout may be null and runs only in that case, so a task that already
                // finished triggers nothing.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzb.zzj("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
                return;
            }
            case 18: {
                billing.BillingConnection connection = (billing.BillingConnection) second;
                billing.BillingOutcome outcome = (billing.BillingOutcome) first;
                // Forwards the outcome, with a null second argument, to the broadcast manager's
                // listener. With no listener set, it only logs.
                if (connection.broadcasts.manager.listener != null) {
                    connection.broadcasts.manager.listener.onUpdated(outcome, null);
                } else {
                    zzb.zzj("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 19:
                try {
                    ((queue.RequestQueue) first).pending.put((queue.Request) second);
                } catch (InterruptedException e) {
                    // put may block. If it is interrupted the request is not queued, but the
                    // interrupt flag is restored so code later on this thread can still see it.
                    Thread.currentThread().interrupt();
                }
                return;
            case 20:
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                } catch (Throwable e) {
                    // Priority is best effort; the task runs either way.
                }
                ((Runnable) second).run();
                return;
            case 21:
                // Unlike case 20, a failure to set the priority propagates here, and the task does
                // not run.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) second).run();
                return;
            case 22: {
                threads.ThreadConfig config = (threads.ThreadConfig) first;
                // When detectNetwork is set, any network access on this thread kills the process
                // through StrictMode's penaltyDeath.
                if (config.detectNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork()
                            .penaltyDeath().build());
                }
                try {
                    ((Runnable) second).run();
                } catch (Throwable e) {
                    // The strategy's kind decides what happens to the throwable. 12 ignores it. 13
                    // logs it when GlideExecutor logging is enabled at Log.ERROR. Any other value
                    // rethrows it wrapped in a RuntimeException.
                    switch (config.uncaughtStrategy.kind) {
                        case 12:
                            break;
                        case 13:
                            if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", e);
                            }
                            break;
                        default:
                            throw new RuntimeException("Request threw uncaught throwable", e);
                    }
                }
                return;
            }
            case 23: {
                WebView view = helpers.AppUtils.webView;
                if (view != null) {
                    // Blanks the shared WebView, when one exists, before loading the page named by
                    // second.
                    view.loadUrl("about:blank");
                }
                helpers.AppUtils.loadPage((String) second);
                return;
            }
            case 24: {
                String url = (String) second;
                // No null check here: both static fields must already be set before this branch
                // runs.
                com.bumptech.glide.manager.PageLoader.webView.loadUrl("about:blank");
                com.bumptech.glide.manager.PageLoader.instance.load(url);
                return;
            }
            case 25: {
                holders.ActivityRef ref = (holders.ActivityRef) first;
                // Collects every anchor's href on the page, joins them with a separator, drops the
                // trailing separator and passes the string to the callback. It then reposts this
                // same runnable after 2000 ms, so the poll repeats for as long as the handler
                // keeps running it.
                Log.e(((FacebookDownloadCloudBypassWebview_method_1) ref.activity).tag,
                        "binding.progressBar reciveing data executed 1");
                ((WebView) second)
                        .evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();",
                                new com.snaptikvideo2.downloader.activities.ScriptResultCallback(this, 2));
                ((FacebookDownloadCloudBypassWebview_method_1) ref.activity).handler.postDelayed(this, 2000L);
                return;
            }
            case 26: {
                holders.ActivityRef ref = (holders.ActivityRef) first;
                // Performs the same link poll as case 25, but for this owner class and with
                // callback mode 4.
                Log.e(((FacebookDownloadCloudBypassWebview_method_3) ref.activity).tag,
                        "binding.progressBar reciveing data executed 1");
                ((WebView) second)
                        .evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();",
                                new com.snaptikvideo2.downloader.activities.ScriptResultCallback(this, 4));
                ((FacebookDownloadCloudBypassWebview_method_3) ref.activity).handler.postDelayed(this, 2000L);
                return;
            }
            case 27: {
                webtasks.PageSession session = (webtasks.PageSession) first;
                Log.e(((TikTokDownloadCloudBypassWebview_method_4) session.owner.activity).tag,
                        "binding.progressBar reciveing data executed 1");
                // Reads the href of the first element with class download-link, then reposts
                // itself every 2000 ms on the handler stored in second.
                WebView webView = session.webView;
                Handler handler = (Handler) second;
                webView.evaluateJavascript("javascript:document.getElementsByClassName('download-link')[0].getAttribute('href')",
                        new com.snaptikvideo2.downloader.activities.ScriptResultHandler(5, this, handler));
                handler.postDelayed(this, 2000L);
                return;
            }
            case 28: {
                // Passes the WebView to a PageRunnable, which runs on the activity's UI thread.
                Activity activity = (WebViewDownloadTesting) ((holders.ActivityRef) first).activity;
                WebView webView = (WebView) second;
                activity.runOnUiThread(new webtasks.PageRunnable(0, this, webView));
                return;
            }
            default:
                ((io.reactivex.internal.operators.observable.ObservableSource) first).source
                        .subscribe((io.reactivex.internal.operators.observable.Observer) second);
                return;
        }
    }
}
