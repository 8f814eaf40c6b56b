/*
 * Handles the string a WebView script returns. The value is parsed as JSON and a non-empty string
 * is split into links at @_@. When at least one link results, the poll is taken off the handler
 * and each link is logged at info level under the tag of the poll's activity.
 */
package com.snaptikvideo2.downloader.activities;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;

import androidx.appcompat.widget.DeferredTask;

import com.snaptikvideo2.downloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.snaptikvideo2.downloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_3;
import com.snaptikvideo2.downloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * A link poll's script result: links stop the poll and are logged under the activity's tag. Mode 2
 * polls method_1, 4 method_3, 5 method_4.
 */
public class ScriptResultHandler implements ValueCallback<String> {
    public final int mode;
    public final DeferredTask poll;
    public final Handler handler;

    public ScriptResultHandler(int mode, DeferredTask poll, Handler handler) {
        this.mode = mode;
        this.poll = poll;
        this.handler = handler;
    }

    @Override
    public void onReceiveValue(String value) {
        String[] links = links(value);
        // Returns before removeCallbacks, so an empty result leaves any pending post of the poll
        // on the handler.
        if (links.length == 0) {
            return;
        }
        // Removes every pending post of this poll; removeCallbacks does nothing when none is
        // queued.
        handler.removeCallbacks(poll);
        String tag;
        // Mode 5 keeps a PageSession in poll.first and reaches the activity through its owner; the
        // other modes keep an ActivityRef there.
        if (mode == 5) {
            tag = ((TikTokDownloadCloudBypassWebview_method_4) ((webtasks.PageSession) poll.first).owner.activity).tag;
        } else {
            Activity activity = ((holders.ActivityRef) poll.first).activity;
            tag = mode == 2 ? ((FacebookDownloadCloudBypassWebview_method_1) activity).tag
                    : ((FacebookDownloadCloudBypassWebview_method_3) activity).tag;
        }
        for (String link : links) {
            Log.i(tag, link);
        }
    }

    /**
     * The links in a script's JSON string value, split at @_@.
     */
    public static String[] links(String value) {
        try {
            // nextValue turns a JSON string literal such as "a@_@b" into a@_@b, while null input
            // skips parsing.
            Object text = value == null ? null : new JSONTokener(value).nextValue();
            // Example: a@_@b yields [a, b]. Numbers, objects and JSON null are not Strings and
            // fall through to the empty array.
            if (text instanceof String && !((String) text).isEmpty()) {
                return ((String) text).split("@_@");
            }
        } catch (JSONException e) {
            // Not a JSON value: no links.
        }
        return new String[0];
    }
}
