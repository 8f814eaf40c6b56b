/*
 * Runs one step of WebView work for a poll. In mode 0 it evaluates a script on the page and logs
 * each link the result yields.
 */
package webtasks;

import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.widget.DeferredTask;

import com.snaptikvideo2.downloader.activities.ScriptResultHandler;

/**
 * WebView work for the poll's activity; mode 0 reads the page's download link and logs it under
 * the activity's class name.
 */
public class PageRunnable implements Runnable {
    public final int mode;
    public final DeferredTask poll;
    public final WebView webView;

    public PageRunnable(int mode, DeferredTask poll, WebView webView) {
        this.mode = mode;
        this.poll = poll;
        this.webView = webView;
    }

    @Override
    public void run() {
        // Any mode other than 0 does nothing.
        if (mode == 0) {
            // Read before evaluation so the callback needs only the tag; poll.first must be an
            // ActivityRef here.
            String tag = ((holders.ActivityRef) poll.first).activity.getClass().getSimpleName();
            webView.evaluateJavascript("javascript:document.getElementsByClassName('download-link')[0].getAttribute('href')",
                    value -> {
                        // Parses like ScriptResultHandler, so an href containing @_@ logs as
                        // several lines, but the poll is never cancelled here.
                        for (String link : ScriptResultHandler.links(value)) {
                            Log.i(tag, link);
                        }
                    });
        }
    }
}
