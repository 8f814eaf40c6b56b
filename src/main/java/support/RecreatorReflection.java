/*
 * Looks up ActivityThread's performStopActivity in two signatures once, at class initialisation,
 * and keeps each as an accessible Method.
 */
package support;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * ActivityThread's stop methods, found by reflection and made accessible; null when absent.
 */
public final class RecreatorReflection {
    public static final Method performStopWithReason = find(IBinder.class, boolean.class, String.class);
    public static final Method performStop = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            // A missing class or method, or a refused setAccessible, yields null instead of an
            // error.
            return null;
        }
    }
}
