/*
 * Robolectric tests that run DeferredTask on real activities for three jobs: showing an overflow
 * popup for a menu presenter, starting a gallery after an authentication result, and the
 * recreation steps of recording a token, unregistering lifecycle callbacks and stopping an
 * activity. Tasks are posted to the main looper and the looper is idled before asserting, so each
 * job has run when the checks read presenter fields, started intents or activity state.
 */
package androidx.appcompat.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.*;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.biometric.*;

import com.snaptikvideo2.downloader.activities.*;
import com.snaptikvideo2.downloader.activities.newUi.*;
import com.snaptikvideo2.downloader.fragments.DownloadMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The overflow popup, the gallery after a result, and activity recreation.
 */
@RunWith(RobolectricTestRunner.class)
public class UiTasksTest {
    /**
     * Posting and then idling the main looper runs the task, and anything it posts in turn, before
     * this returns.
     */
    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup takes the activity through create, start and resume, so it has a window that can host
     * views and start other activities.
     */
    private static Activity launch(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Set by popupOnMenu and read by the test afterwards; each call replaces it.
     */
    private ActionMenuPresenter presenter;
    /**
     * Holds the menu that the ActionMenu callback reports, so the test can check which menu was
     * passed.
     */
    private menu.ActionMenu heard;

    /**
     * Builds a presenter whose menu view holds one TextView, gives it a non-null pendingOpen, and
     * runs task 0 with a popup anchored to that TextView or to nothing.
     */
    private OverflowPopup popupOnMenu(boolean anchored) {
        Activity activity = launch(MainActivity.class);
        FrameLayout menuView = new FrameLayout(activity);
        TextView anchor = new TextView(activity);
        menuView.addView(anchor);
        activity.setContentView(menuView);
        presenter = new ActionMenuPresenter(new menu.ActionMenu(m -> heard = m), menuView);
        // Non-null placeholder, so the test can see that the task clears it in both the anchored
        // and the unanchored case.
        presenter.pendingOpen = () -> { };
        OverflowPopup popup = new OverflowPopup(new TextView(activity));
        popup.anchor = anchored ? anchor : null;
        post(new DeferredTask(0, presenter, popup));
        return popup;
    }

    /**
     * With an anchor, the popup shows, is stored on the presenter, and the callback hears the
     * presenter's menu. Without one it does not show and nothing is stored, yet pendingOpen is
     * cleared either way.
     */
    @Test
    public void overflowPopupShowsOnlyWhenAnchored() {
        OverflowPopup popup = popupOnMenu(true);
        assertTrue(popup.isShowing());
        assertSame(popup, presenter.overflowPopup);
        assertSame(presenter.menu, heard);
        assertNull(presenter.pendingOpen);
        popup = popupOnMenu(false);
        assertFalse(popup.isShowing());
        assertNull(presenter.overflowPopup);
        assertNull(presenter.pendingOpen);
    }

    /**
     * Wraps a GalleryOpener for the owner and target (null when owner is null) in a forwarder and
     * delivers a result through task 1. Returns the next intent the application recorded, or null
     * if nothing started.
     */
    private static Intent openGallery(Object owner, int target) {
        HandlerHolder holder = new HandlerHolder();
        holder.handler = owner == null ? null : new GalleryOpener(owner, target);
        post(new DeferredTask(1, new ResultForwarder(holder), new AuthenticationResult()));
        // The application's shadow records starts from an activity and from a fragment's host
        // alike, and each read removes the intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void galleryOpensForEachTargetAndNeedsResult() {
        assertEquals(GalleryActivityNewUi.class.getName(),
                openGallery(launch(MainActivityNewUi.class), 2).getComponent().getClassName());
        Activity activity = launch(MainActivity.class);
        DownloadMainFragment fragment = new DownloadMainFragment();
        // commitNow attaches the fragment at once, so it has a host before the task runs.
        activity.getFragmentManager().beginTransaction().add(fragment, "download").commitNow();
        // useNewUi is static and later calls see it, so it is set back to false below.
        settings.UiSettings.useNewUi = true;
        assertEquals(GalleryActivityNewUi.class.getName(), openGallery(fragment, 3).getComponent().getClassName());
        settings.UiSettings.useNewUi = false;
        assertEquals(GalleryActivity.class.getName(), openGallery(fragment, 3).getComponent().getClassName());
        // With no handler, the result is dropped and no intent is recorded.
        assertNull(openGallery(null, 0));
        HandlerHolder holder = new HandlerHolder();
        holder.handler = new GalleryOpener(activity, 1);
        // Run directly rather than posted, so the exception reaches assertThrows on the test
        // thread.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> new DeferredTask(1, new ResultForwarder(holder), null).run());
        assertTrue(e.getMessage().endsWith("result"));
    }

    @Test
    public void recreationRecordsTokenUnregistersAndStops() {
        support.RecreationCallbacks callbacks = new support.RecreationCallbacks();
        IBinder token = new Binder();
        post(new DeferredTask(3, token, callbacks));
        assertSame(token, callbacks.recreatingToken);

        Application application = RuntimeEnvironment.getApplication();
        // Registered first, so the check below shows that task 4 removed it rather than that it
        // was never there.
        application.registerActivityLifecycleCallbacks(callbacks);
        post(new DeferredTask(4, callbacks, application));
        // Application offers no public way to list its callbacks, so the private list is read.
        List<?> registered = ReflectionHelpers.getField(application, "mActivityLifecycleCallbacks");
        assertFalse(registered.contains(callbacks));

        Activity activity = launch(MainActivity.class);
        // getActivityToken is hidden; reflection fetches the token that the activity thread uses
        // to key this activity.
        IBinder activityToken = ReflectionHelpers.callInstanceMethod(activity, "getActivityToken");
        post(new DeferredTask(5, activityToken, ActivityThread.currentActivityThread()));
        assertTrue((Boolean) ReflectionHelpers.getField(activity, "mStopped"));
    }
}
