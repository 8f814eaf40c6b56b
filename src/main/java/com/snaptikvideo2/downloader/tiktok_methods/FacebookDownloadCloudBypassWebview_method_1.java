package com.snaptikvideo2.downloader.tiktok_methods;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A screen whose WebView is polled for links; {@link #handler} runs the poll on the main thread.
 */
public class FacebookDownloadCloudBypassWebview_method_1 extends Activity {
    public final String tag = "FacebookDownloadCloudBypassWebview_method_1";
    public final Handler handler = new Handler(Looper.getMainLooper());
}
