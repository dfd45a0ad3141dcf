package com.zaltatro.common.business.unicom;

import com.zaltatro.common.environment.EnvironmentHelper;

/** The account that the carrier free-data service knows: the app's logged-in user. */
public class UnicomAccount {

    private static final UnicomAccount INSTANCE = new UnicomAccount();

    public static UnicomAccount getInstance() {
        return INSTANCE;
    }

    public long getUserId() {
        return EnvironmentHelper.getUserId();
    }
}
