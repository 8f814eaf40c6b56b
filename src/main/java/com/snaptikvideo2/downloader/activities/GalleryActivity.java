package com.snaptikvideo2.downloader.activities;

import android.app.Activity;

/**
 * A screen of the app.
 */
public class GalleryActivity extends Activity {
}
