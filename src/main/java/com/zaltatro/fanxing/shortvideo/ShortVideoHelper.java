package com.zaltatro.fanxing.shortvideo;

import android.app.Activity;
import android.widget.Toast;

/** Tells the user how the publishing of a short video goes (1: publishing). */
public class ShortVideoHelper {

    public static void showPublishProgress(Activity activity, int state) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, state == 1 ? "短视频发布中" : "短视频已发布", Toast.LENGTH_SHORT).show();
    }
}
