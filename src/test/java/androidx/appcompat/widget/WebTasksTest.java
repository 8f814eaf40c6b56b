/*
 * Robolectric tests for DeferredTask jobs that drive WebViews: loading a page after a blank one,
 * polling a page by script for links and logging them, and reading a download link. Each WebView
 * records its loadUrl calls into loads instead of loading. The shadow's last evaluated script and
 * its callback let a test answer a script by hand, and results are checked through the recorded
 * URLs and the ShadowLog lines under the activity's tag.
 */
package androidx.appcompat.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.snaptikvideo2.downloader.tiktok_methods.*;

import holders.ActivityRef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Page loads, link polls and WebView work on the UI thread.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTasksTest {
    /**
     * Shared by every WebView that view() builds in one test, in call order.
     */
    private final List<String> loads = new ArrayList<>();

    private <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private WebView view(Activity activity) {
        // loadUrl is overridden to record the URL, so nothing is fetched.
        return new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                loads.add(url);
            }
        };
    }

    /**
     * Keeps only each log item's message text, in the order the items were logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
        return messages;
    }

    @Test
    public void pageLoadsAfterBlank() {
        helpers.AppUtils.webView = view(launch(WebViewDownloadTesting.class));
        new DeferredTask(23, null, "https://example.com/a").run();
        com.bumptech.glide.manager.PageLoader.webView = helpers.AppUtils.webView;
        com.bumptech.glide.manager.PageLoader.instance = new com.bumptech.glide.manager.PageLoader();
        new DeferredTask(24, null, "https://example.com/b").run();
        assertEquals(List.of("about:blank", "https://example.com/a", "about:blank", "https://example.com/b"), loads);
    }

    /** Posts the poll, answers its first script with the value, and gives the tag's logs after 6 s. */
    private static List<String> poll(Handler handler, DeferredTask poll, WebView view, String value, String tag) {
        handler.post(poll);
        shadowOf(Looper.getMainLooper()).idle();
        // Answers the poll's script with a JSON string, as a WebView would, before any time
        // passes.
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue(value);
        // Advancing six seconds of looper time lets reposted polls run, so the log count shows
        // whether polling went on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return logs(tag);
    }

    @Test
    public void linkPollStopsOnceLinksArrive() {
        FacebookDownloadCloudBypassWebview_method_1 activity = launch(FacebookDownloadCloudBypassWebview_method_1.class);
        WebView view = view(activity);
        List<String> logs = poll(activity.handler, new DeferredTask(25, new ActivityRef(activity), view), view,
                "\"https://a/1@_@https://a/2\"", activity.tag);
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("getElementsByTagName('a')"));
        assertEquals(List.of("binding.progressBar reciveing data executed 1", "https://a/1", "https://a/2"), logs);
    }

    @Test
    public void linkPollGoesOnWithoutLinks() {
        FacebookDownloadCloudBypassWebview_method_3 activity = launch(FacebookDownloadCloudBypassWebview_method_3.class);
        WebView view = view(activity);
        // The log counts, four here and two for the other activity, pin how many lines each poll
        // writes within six seconds after its first answer.
        assertEquals(4, poll(activity.handler, new DeferredTask(26, new ActivityRef(activity), view), view, "null",
                activity.tag).size());
        TikTokDownloadCloudBypassWebview_method_4 tikTok = launch(TikTokDownloadCloudBypassWebview_method_4.class);
        Handler handler = new Handler(Looper.getMainLooper());
        view = view(tikTok);
        // Task 27 takes a PageSession that bundles the activity and the view, plus the handler the
        // poll is posted on.
        DeferredTask session = new DeferredTask(27, new webtasks.PageSession(new ActivityRef(tikTok), view), handler);
        assertEquals(2, poll(handler, session, view, "\"https://t/v\"", tikTok.tag).size());
    }

    @Test
    public void downloadLinkIsReadOnUiThread() {
        WebViewDownloadTesting activity = launch(WebViewDownloadTesting.class);
        WebView view = view(activity);
        // Run directly: it evaluates a script that reads the href of the first download-link
        // element, and answering the script logs the unquoted URL.
        new DeferredTask(28, new ActivityRef(activity), view).run();
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("'download-link')[0].getAttribute('href')"));
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue("\"https://t/v\"");
        assertEquals(List.of("https://t/v"), logs("WebViewDownloadTesting"));
    }
}
