package com.zaltatro.common.fees.business.task;

import android.content.Context;
import android.content.Intent;

import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.environment.EnvironmentHelper;

/**
 * After the user's music package changed: the saved user is read again and the pages that show the
 * package state are told.
 */
public class UserInfoRefresher {

    public void refresh(Context context) {
        EnvironmentHelper.loadUserData();
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.music_package_state_change"));
    }
}
