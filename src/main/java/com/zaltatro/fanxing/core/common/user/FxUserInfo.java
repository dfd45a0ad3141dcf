package com.zaltatro.fanxing.core.common.user;

import android.content.Context;

import com.zaltatro.common.environment.EnvironmentHelper;

/**
 * The signed-in user as the live (fanxing) pages see it.
 */
public class FxUserInfo {

    public static long getUserId(Context context) {
        return EnvironmentHelper.getUserId();
    }
}
