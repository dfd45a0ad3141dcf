package com.zaltatro.common.service.util;

import android.content.Intent;

import com.zaltatro.common.broadcast.BroadcastHelper;

/** Tells the support side's services that the signed-in user changed, so they read the user's state again. */
public class ServiceHelper {

    public static final String ACTION_USER_STATE_CHANGED = "com.zaltatro.android.action.user_state_changed";

    public static void refreshUserState() {
        BroadcastHelper.sendBroadcast(new Intent(ACTION_USER_STATE_CHANGED));
    }
}
