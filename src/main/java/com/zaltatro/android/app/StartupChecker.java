package com.zaltatro.android.app;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The start's check for a new version: it asks the main screen's receiver for the update check
 * (ACTION_CHECK_KUGOU_UPDATE), which runs it when the app's config turns auto checks on.
 */
public class StartupChecker {

    public void check(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.sendBroadcast(new Intent("com.zaltatro.android.action.ACTION_CHECK_KUGOU_UPDATE")
                .setPackage(KGCommonApplication.getAppPackageName()));
    }
}
