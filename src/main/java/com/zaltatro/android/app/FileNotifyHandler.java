package com.zaltatro.android.app;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.common.utils.ToastUtils;

/**
 * A notice about the app's files (ACTION_BROADCAST_FILE_NOTIFY): its message is shown on the main
 * screen.
 */
public class FileNotifyHandler {

    public void handle(Activity activity, Intent intent) {
        if (activity == null || intent == null || activity.isFinishing()) {
            return;
        }
        String message = intent.getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showText(activity, message);
        }
    }
}
