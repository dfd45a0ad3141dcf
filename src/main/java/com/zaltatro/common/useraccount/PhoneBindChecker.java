package com.zaltatro.common.useraccount;

import android.content.Context;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.utils.ResultCallback;

/** Whether the logged-in account has a phone bound; {@code showTip} is for callers that tell the user themselves. */
public class PhoneBindChecker {

    public static void check(Context context, boolean showTip, ResultCallback<Boolean> callback) {
        callback.onResult(EnvironmentHelper.isBindPhone());
    }
}
