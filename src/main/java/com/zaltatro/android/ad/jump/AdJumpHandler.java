package com.zaltatro.android.ad.jump;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.common.utils.KGLog;

/**
 * Opens where a clicked ad leads: its link (a web page or an app's deep link) in the app that
 * handles it. Without an activity or a link nothing opens.
 */
public class AdJumpHandler {

    /** Returns whether a page was opened. */
    public static boolean jump(Activity activity, View view, int adId, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            KGLog.e("AdJumpHandler", "no app opens the link of ad " + adId);
            return false;
        }
    }
}
