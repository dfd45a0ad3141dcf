/*
 * Rebuilds the current UserData from the stored login fields when a saved user id exists but no
 * current user is set.
 */
package com.zaltatro.common.useraccount;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UserData;

/**
 * Restores the signed-in user at the start: the login fields that EnvironmentHelper.setUserData
 * kept across starts become the environment's current user again.
 */
public class UserAccountInitializer {

    public static void init() {
        // Loading comes first so the getters below read the stored values.
        EnvironmentHelper.loadUserData();
        long userId = EnvironmentHelper.getUserId();
        // An id of 0 or below means nobody was signed in; an existing current user is left
        // untouched.
        if (userId <= 0 || EnvironmentHelper.getCurrentUser() != null) {
            return;
        }
        UserData user = UserData.create();
        user.setUserid(userId);
        user.setUserName(EnvironmentHelper.getUserName());
        CharSequence nickName = EnvironmentHelper.getNickName();
        // Nickname and avatar come back as CharSequence; null stays null instead of becoming the
        // text "null".
        user.setNickName(nickName == null ? null : nickName.toString());
        user.setToken(EnvironmentHelper.getToken());
        user.setVipType(EnvironmentHelper.getVipType());
        CharSequence avatarUrl = EnvironmentHelper.getAvatarUrl();
        user.setUserImageUrl(avatarUrl == null ? null : avatarUrl.toString());
        EnvironmentHelper.setUserData(user);
    }
}
