package com.zaltatro.ktv.android.common.account;

import com.zaltatro.common.environment.EnvironmentHelper;

/** The karaoke pages' account: the signed-in user (player id 0 when nobody is signed in). */
public class KtvAccount {

    public static int getPlayerId() {
        return (int) EnvironmentHelper.getUserId();
    }
}
