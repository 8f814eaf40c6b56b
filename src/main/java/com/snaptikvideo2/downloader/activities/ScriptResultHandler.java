package com.snaptikvideo2.downloader.activities;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;

import androidx.appcompat.widget.CoYr4_2;

import com.snaptikvideo2.downloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.snaptikvideo2.downloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_3;
import com.snaptikvideo2.downloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Takes a link poll's script result: links in it stop the poll on {@link #handler} and are logged
 * under the activity's tag; none leave it polling. Mode 2 polls for method_1, 4 for method_3 and
 * 5 for method_4.
 */
public class ScriptResultHandler implements ValueCallback<String> {
    public final int mode;
    public final CoYr4_2 poll;
    public final Handler handler;

    public ScriptResultHandler(int mode, CoYr4_2 poll, Handler handler) {
        this.mode = mode;
        this.poll = poll;
        this.handler = handler;
    }

    @Override
    public void onReceiveValue(String value) {
        String[] links = links(value);
        if (links.length == 0) {
            return;
        }
        handler.removeCallbacks(poll);
        String tag;
        if (mode == 5) {
            tag = ((TikTokDownloadCloudBypassWebview_method_4) ((webtasks.PageSession) poll.CoB).owner.activity).tag;
        } else {
            Activity activity = ((holders.ActivityRef) poll.CoB).activity;
            tag = mode == 2 ? ((FacebookDownloadCloudBypassWebview_method_1) activity).tag
                    : ((FacebookDownloadCloudBypassWebview_method_3) activity).tag;
        }
        for (String link : links) {
            Log.i(tag, link);
        }
    }

    /**
     * The links in a script's JSON string value, split at @_@; none for null, an empty string or
     * anything but a string.
     */
    public static String[] links(String value) {
        Object text = null;
        if (value != null) {
            try {
                text = new JSONTokener(value).nextValue();
            } catch (JSONException e) {
                text = null;
            }
        }
        if (!(text instanceof String) || ((String) text).isEmpty()) {
            return new String[0];
        }
        return ((String) text).split("@_@");
    }
}
