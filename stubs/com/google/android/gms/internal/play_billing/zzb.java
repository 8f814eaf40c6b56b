/*
 * Stand-in for Play Billing's internal logger, which no registry here serves: the member this app calls.
 */
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    /**
     * Logs a warning.
     */
    public static void zzj(String tag, String message) {
        Log.w(tag, message);
    }
}
