package com.zaltatro.android.ads.feev4.fragment;

import android.util.Log;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * Stand-in for the reward-video ad page that the web pages open (watch an ad video for a task's
 * reward). The ad networks are not part of this app, so no ad video is ever loaded: the request is
 * written to the log and no page opens.
 */
public class FeeV4PlayVideoFragment {

    private static final String TAG = "FeeV4PlayVideo";

    public static void start(DelegateFragment from) {
        start(from, null);
    }

    /** @param taskId the task whose reward the video would earn */
    public static void start(DelegateFragment from, String taskId) {
        Log.i(TAG, "no reward video to play for task " + taskId);
    }
}
