package com.snaptikvideo2.downloader.activities.newUi;

import android.app.Activity;

/**
 * A screen of the app.
 */
public class MainActivityNewUi extends Activity {
}
