package com.zaltatro.common.useraccount.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zaltatro.android.child.R;
import com.zaltatro.common.userinfo.AccountSafety;

/**
 * The account safety step the main screen runs: an unsafe account is asked to verify itself; a
 * verification that comes back good (REQUEST_SAFETY_VERIFY, RESULT_OK) clears the unsafe mark.
 */
public class UserAccountHelper {

    public static final int REQUEST_SAFETY_VERIFY = 3101;

    public void startSafetyVerify(Activity activity, boolean force) {
        if (force || AccountSafety.isUnsafe()) {
            Toast.makeText(activity, R.string.account_verify, Toast.LENGTH_LONG).show();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SAFETY_VERIFY && resultCode == Activity.RESULT_OK) {
            AccountSafety.setUnsafe(false);
        }
    }

    public void release() {
    }
}
