package com.zaltatro.android.useraccount.verify;

import android.app.Activity;
import android.os.Bundle;

import com.zaltatro.android.useraccount.IdentityAuthFragment;
import com.zaltatro.common.base.ActivityLauncher;

/** A web page's account verification command: the identity check page opens, with the page's request. */
public class AccountVerifyHelper {

    public static void handle(Activity activity, String json) {
        if (activity == null) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("verify_params", json);
        ActivityLauncher.startFragment(IdentityAuthFragment.class, data);
    }
}
