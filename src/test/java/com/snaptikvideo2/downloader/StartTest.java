/*
 * Smoke test that launches the main activity, delivers an authentication result through task 1
 * with a GalleryOpener for target 1, and checks that the activity's next started intent is for
 * GalleryActivity.
 */
package com.snaptikvideo2.downloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.DeferredTask;
import androidx.biometric.*;

import com.snaptikvideo2.downloader.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: the launcher activity, then the gallery opened from it after a result.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensGallery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HandlerHolder holder = new HandlerHolder();
        holder.handler = new GalleryOpener(main, 1);
        // Posting and then idling the main looper runs the forwarder as a looper callback before
        // the intent is read.
        new Handler(Looper.getMainLooper()).post(new DeferredTask(1, new ResultForwarder(holder), new AuthenticationResult()));
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is recorded on main's own shadow, so it is read from there.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());
        // Prints the started class name to the test output.
        System.out.println("MainActivity started " + started.getComponent().getClassName());
    }
}
