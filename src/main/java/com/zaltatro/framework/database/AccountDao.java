package com.zaltatro.framework.database;

import com.zaltatro.common.userinfo.store.UserInfoManager;

/** The accounts signed in on this device before, as the user info store keeps them. */
public class AccountDao {

    /** How many saved accounts of the platform there are (-1: of any). */
    public static int getCount(int platform) {
        return UserInfoManager.getInstance().getAccounts(Integer.MAX_VALUE, platform).size();
    }
}
