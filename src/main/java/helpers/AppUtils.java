package helpers;

import android.webkit.WebView;

/**
 * The shared WebView that pages load into, and billing log lines.
 */
public final class AppUtils {
    public static WebView webView;

    public static void loadPage(String url) {
        webView.loadUrl(url);
    }

    /**
     * A log line naming the reason, the operation and the outcome.
     */
    public static String buildLogEvent(int reason, int operation, billing.BillingOutcome outcome) {
        return "reason=" + reason + " operation=" + operation + " response=" + outcome.code + " " + outcome.message;
    }
}
