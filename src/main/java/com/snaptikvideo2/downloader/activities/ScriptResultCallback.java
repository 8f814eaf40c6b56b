/*
 * Builds a ScriptResultHandler whose handler comes from the poll's own activity, so the handler
 * the result removes the poll from is that activity's handler.
 */
package com.snaptikvideo2.downloader.activities;

import android.app.Activity;
import android.os.Handler;

import androidx.appcompat.widget.DeferredTask;

import com.snaptikvideo2.downloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.snaptikvideo2.downloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_3;

/**
 * A {@link ScriptResultHandler} for a poll whose activity holds the handler: method_1 for mode 2,
 * method_3 for mode 4.
 */
public class ScriptResultCallback extends ScriptResultHandler {
    public ScriptResultCallback(DeferredTask poll, int mode) {
        super(mode, poll, handlerOf(poll, mode));
    }

    /**
     * Expects poll.first to be an ActivityRef. Mode 2 casts its activity to method_1 and every
     * other mode to method_3, so a mismatched activity throws ClassCastException.
     */
    private static Handler handlerOf(DeferredTask poll, int mode) {
        Activity activity = ((holders.ActivityRef) poll.first).activity;
        return mode == 2 ? ((FacebookDownloadCloudBypassWebview_method_1) activity).handler
                : ((FacebookDownloadCloudBypassWebview_method_3) activity).handler;
    }
}
