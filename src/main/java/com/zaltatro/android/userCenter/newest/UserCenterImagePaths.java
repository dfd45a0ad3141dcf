package com.zaltatro.android.userCenter.newest;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

/** Where the user centre keeps the pictures of its card: the background and the avatar card, in the app's files. */
public class UserCenterImagePaths {

    public static String getBackgroundPath() {
        return new File(KGCommonApplication.getContext().getFilesDir(), "ucenter/card_bg.png").getAbsolutePath();
    }

    public static String getAvatarPath() {
        return new File(KGCommonApplication.getContext().getFilesDir(), "ucenter/card_avatar.png").getAbsolutePath();
    }
}
