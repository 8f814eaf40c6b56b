/*
 * Holds an activity reference, fixed at construction, for polls and page sessions.
 */
package holders;

import android.app.Activity;

/**
 * Refers to an activity.
 */
public class ActivityRef {
    public final Activity activity;

    public ActivityRef(Activity activity) {
        this.activity = activity;
    }
}
