package com.bumptech.glide.manager;

import android.webkit.WebView;

/**
 * Loads pages into the shared WebView {@link #webView}; {@link #instance} is the instance in use.
 */
public class PageLoader {
    public static WebView webView;
    public static PageLoader instance;

    public void load(String url) {
        webView.loadUrl(url);
    }
}
