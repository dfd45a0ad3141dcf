package com.zaltatro.framework.service.ipc.remote.account;

import com.zaltatro.common.vip.VipState;

/**
 * The account side's calls from the UI. Both sides run in one process here, so syncing the VIP
 * state loads it where the pages read it.
 */
public class AccountServiceUtil {

    public static void syncVipState() {
        VipState.requestVipInfo();
    }
}
