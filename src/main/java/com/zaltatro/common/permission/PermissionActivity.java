package com.zaltatro.common.permission;

import android.app.Activity;
import android.content.Context;

public class PermissionActivity extends Activity {
    public static void permissionSetting(Context p0, com.zaltatro.common.permission.PermissionActivity.RequestListener p1) {
    }

    public static void requestAlertWindow(Context p0, com.zaltatro.common.permission.PermissionActivity.RequestListener p1) {
    }

    public interface RequestListener {
        void onRequestCallback();
    }
}
