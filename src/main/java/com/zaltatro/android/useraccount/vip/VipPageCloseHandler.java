package com.zaltatro.android.useraccount.vip;

import com.zaltatro.framework.musicfees.vip.VipInfoManager;
import com.zaltatro.common.environment.CommonEnvManager;

/** When the vip page closes (perhaps after a purchase), the vip info is loaded again. */
public class VipPageCloseHandler {

    private static final VipPageCloseHandler INSTANCE = new VipPageCloseHandler();

    public static VipPageCloseHandler getInstance() {
        return INSTANCE;
    }

    public void onPageClose(Object event) {
        VipInfoManager.getInstance().load(CommonEnvManager.getUserId());
    }
}
