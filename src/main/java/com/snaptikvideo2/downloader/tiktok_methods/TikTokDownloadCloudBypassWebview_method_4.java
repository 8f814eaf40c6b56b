package com.snaptikvideo2.downloader.tiktok_methods;

import android.app.Activity;

/**
 * A screen whose WebView is polled for a download link.
 */
public class TikTokDownloadCloudBypassWebview_method_4 extends Activity {
    public final String tag = "TikTokDownloadCloudBypassWebview_method_4";
}
