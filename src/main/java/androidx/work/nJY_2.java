package androidx.work;

import android.util.Log;

/**
 * The work logger: logs at or above the level {@link #aux}.
 */
public class nJY_2 {
    private static final nJY_2 INSTANCE = new nJY_2();
    public int aux = Log.DEBUG;

    public static nJY_2 YhZ() {
        return INSTANCE;
    }

    /**
     * Logs at debug level.
     */
    public void aux(String tag, String message) {
        if (aux <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    /**
     * Logs at warning level.
     */
    public void Ahx(String tag, String message) {
        if (aux <= Log.WARN) {
            Log.w(tag, message);
        }
    }

    /**
     * Logs at error level.
     */
    public void ahx(String tag, String message, Throwable throwable) {
        if (aux <= Log.ERROR) {
            Log.e(tag, message, throwable);
        }
    }
}
