/*
 * Writes to the Android log through one shared instance and drops each message below loggingLevel.
 * Log.DEBUG < Log.WARN < Log.ERROR, so setting loggingLevel to Log.WARN silences debug but keeps
 * warnings and errors.
 */
package androidx.work;

import android.util.Log;

/**
 * The work logger: logs at or above {@link #loggingLevel}.
 */
public class Logger {
    private static final Logger INSTANCE = new Logger();
    public int loggingLevel = Log.DEBUG;

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        if (loggingLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void warning(String tag, String message) {
        if (loggingLevel <= Log.WARN) {
            Log.w(tag, message);
        }
    }

    public void error(String tag, String message, Throwable throwable) {
        if (loggingLevel <= Log.ERROR) {
            Log.e(tag, message, throwable);
        }
    }
}
