package webtasks;

import android.webkit.WebView;

/**
 * A WebView and the activity that owns it.
 */
public class PageSession {
    public final holders.ActivityRef owner;
    public final WebView webView;

    public PageSession(holders.ActivityRef owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }
}
