package com.zaltatro.android.audiobook.launcher;

import android.os.Bundle;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.utils.ToastUtils;

/** Opens an AI-read author's user page (the user centre), or the radio an opus belongs to. */
public class UserProfileLauncher {
    public static void startUserPage(AbsFrameworkFragment fragment, long userId, String userPic, String nickname, boolean followed) {
        Bundle args = new Bundle();
        args.putLong("guest_user_id", userId);
        args.putString("guest_pic", userPic);
        args.putString("guest_nick_name", nickname);
        args.putBoolean("is_followed", followed);
        NavigationUtils.openUserCenter(fragment, args);
    }

    /** The app holds no AI radio page: the user is told so. */
    public static void startRadioPage(AbsFrameworkFragment fragment, String radioId) {
        ToastUtils.show(fragment.getContext(), "暂不支持该功能");
    }
}
