/*
 * Writes each billing event at info level under the tag BillingLogger.
 */
package core;

import android.util.Log;

/**
 * Logs billing events.
 */
public class BillingLogger {
    public void log(String event) {
        Log.i("BillingLogger", event);
    }
}
