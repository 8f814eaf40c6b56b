/*
 * Stand-in for Play Billing's internal list helper, which no registry here serves: the member this app calls.
 */
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.List;

public final class zzu {
    /**
     * An empty list.
     */
    public static List<Object> zzk() {
        return new ArrayList<>();
    }
}
