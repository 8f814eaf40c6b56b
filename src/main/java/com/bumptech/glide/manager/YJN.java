package com.bumptech.glide.manager;

import android.webkit.WebView;

/**
 * Loads pages into the shared WebView {@link #coVde}; {@link #CoB} is the instance in use.
 */
public class YJN {
    public static WebView coVde;
    public static YJN CoB;

    public void cOPde(String url) {
        coVde.loadUrl(url);
    }
}
