package com.zaltatro.common.vip;

import com.zaltatro.common.entity.NetResult;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.useraccount.request.UnionVipRequest;

/**
 * The user's VIP state as the kids' pages ask it: whether the user is a VIP, whether the VIP info
 * was loaded at least once, and whether a load is running. A load fetches and stores the info
 * (UnionVipRequest) off the main thread.
 */
public class VipState {

    public static volatile boolean requesting;
    public static volatile boolean infoLoaded;

    public static boolean isVip() {
        return UserEnvironment.isVip();
    }

    public static void requestVipInfo() {
        if (requesting) {
            return;
        }
        requesting = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetResult<UserData> result = UnionVipRequest.fetchAndSaveVip();
                    if (result != null && result.getStatus() == 1) {
                        infoLoaded = true;
                    }
                } finally {
                    requesting = false;
                }
            }
        }, "vip-state").start();
    }
}
