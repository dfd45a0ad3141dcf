package com.zaltatro.android.userCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Stand-in for the face check of the user's own avatar (a face-recognition service that is not
 * part of this program): it opens, says that the check can't be made here, and closes; the
 * avatar stays unverified.
 */
public class FaceAuthActivity extends Activity {

    public static void start(Activity activity, String avatarUrl) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, FaceAuthActivity.class).putExtra("avatar_url", avatarUrl));
    }

    public static void start(Activity activity, int verifyState) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, FaceAuthActivity.class).putExtra("verify_state", verifyState));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "人脸认证暂不可用", Toast.LENGTH_SHORT).show();
        finish();
    }
}
