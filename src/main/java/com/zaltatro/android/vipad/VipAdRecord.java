package com.zaltatro.android.vipad;

import com.zaltatro.common.environment.EnvironmentHelper;

/** When (and for which user) the download dialog's VIP ad was last dealt with; kept in the settings as "userId:time". */
public class VipAdRecord {
    private final long userId;
    private final long time;

    public VipAdRecord(long userId, long time) {
        this.userId = userId;
        this.time = time;
    }

    public static VipAdRecord getCurrentRecord() {
        return new VipAdRecord(EnvironmentHelper.getUserId(), System.currentTimeMillis());
    }

    @Override
    public String toString() {
        return userId + ":" + time;
    }
}
