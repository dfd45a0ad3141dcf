package com.zaltatro.common.userCenter;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/** Marks users whose info changed, for the signed-in user, so that their cached info is read again. */
public class UserCenterDao {

    public static void updateUserInfo(PgcUserInfo info, long myUserId, int updateType) {
        if (info == null) {
            return;
        }
        KGCommonApplication.getContext().getSharedPreferences("user_center_" + myUserId, Context.MODE_PRIVATE)
                .edit().putInt("updated_" + info.getUserId(), updateType).apply();
    }
}
