package com.zaltatro.android.userCenter.newest;

import android.app.Activity;
import android.app.AlertDialog;

/** Tells the user that the new avatar did not pass the face check. */
public class FaceAuthFailDialog {

    private final Activity activity;

    public FaceAuthFailDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("头像未通过人脸认证，请上传本人照片")
                .setPositiveButton("知道了", null)
                .show();
    }
}
