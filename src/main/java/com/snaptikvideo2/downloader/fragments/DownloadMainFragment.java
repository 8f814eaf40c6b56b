package com.snaptikvideo2.downloader.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

/**
 * The download screen's fragment; {@link #myselectedActivity} is the activity it is attached to.
 */
public class DownloadMainFragment extends Fragment {
    public Activity myselectedActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myselectedActivity = (Activity) context;
    }
}
