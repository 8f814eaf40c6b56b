package com.snaptikvideo2.downloader.tiktok_methods;

import android.app.Activity;

/**
 * A screen of the app.
 */
public class WebViewDownloadTesting extends Activity {
}
