package com.zaltatro.android.app.miniapp.utils;

import android.os.Bundle;

import com.zaltatro.android.app.miniapp.MiniAppConfig;
import com.zaltatro.android.userCenter.GuestUserinfoMainFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;

/** Opens a user's page (a game partner's, from the game-over chat) over the app's page in front. */
public class MiniAppUserUtils {

    public static void openUserPage(long uid) {
        AbsFrameworkFragment fragment = MiniAppConfig.getHostFragment();
        if (fragment == null || uid <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("guest_user_id", uid);
        bundle.putInt("source", 0);
        bundle.putBoolean("flag_new_instance", true);
        fragment.startFragment(GuestUserinfoMainFragment.class, bundle);
    }
}
