/*
 * Shows a two-button AlertDialog: confirming opens the guide and then calls onConfirm, while the
 * negative button or cancelling the dialog calls onCancel.
 */
package com.zaltatro.android.desktoplyric;

import android.app.Activity;
import android.app.AlertDialog;

import com.zaltatro.android.app.floatwindow.FloatPermissionGuide;

/** Asks for the permission to float over other apps: confirm opens the guide; the callback hears the answer. */
public class FloatPermissionDialog {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    public static void show(final Activity activity, final FloatPermissionGuide guide, int type, final Callback callback) {
        // For a missing or finishing activity no dialog appears, and the callback hears nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("需要开启悬浮窗权限")
                .setPositiveButton("去开启", (d, which) -> {
                    // The guide is opened first, then onConfirm runs.
                    guide.open(activity);
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .setOnCancelListener(d -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .show();
    }
}
