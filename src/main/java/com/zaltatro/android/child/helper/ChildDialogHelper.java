package com.zaltatro.android.child.helper;

import com.zaltatro.common.vip.VipState;

/**
 * The kids' pages' dialog hooks. When the new-user gift result dialog closes, the VIP info is
 * loaded again, so the VIP the gift granted shows once the server has credited it.
 */
public class ChildDialogHelper {

    public static void onGiftResultClosed() {
        VipState.requestVipInfo();
    }
}
