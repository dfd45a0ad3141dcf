package com.zaltatro.android.update;

import android.app.Activity;

/**
 * The main screen's automatic check for a new version, handed on to UpdateManager.
 */
public class UpdateChecker {
    private final Activity activity;
    /** A check that the user asked for: told when it is over, and a user with the newest version is told so. */
    private com.zaltatro.android.setting.callback.ProgressCallback callback;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public UpdateChecker(Activity activity, com.zaltatro.android.setting.callback.ProgressCallback callback) {
        this(activity);
        this.callback = callback;
    }

    public void check() {
        if (activity != null && !activity.isFinishing()) {
            UpdateManager.getInstance().check(activity);
        }
        if (callback != null) {
            callback.onDismiss();
            if (!UpdateManager.getInstance().isUpdateAvailable()) {
                com.zaltatro.common.utils.ToastUtils.show(activity, "当前已是最新版本");
            }
        }
    }
}
