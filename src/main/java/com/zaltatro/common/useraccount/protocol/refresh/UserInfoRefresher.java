package com.zaltatro.common.useraccount.protocol.refresh;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.musicfees.ui.MusicFeesUtils;

/** Fetches and saves the signed-in user's VIP data again. */
public class UserInfoRefresher {

    public void refresh() {
        MusicFeesUtils.refreshUserInfo(KGCommonApplication.getContext());
    }
}
