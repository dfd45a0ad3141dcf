package com.zaltatro.common.business.unicom.sim;

import com.zaltatro.imsi.DualSimInfo;

/** Which IMSI of a dual-SIM phone carries data. */
public class UnicomAuth {

    public static String getActiveImsi(DualSimInfo info) {
        if (info == null) {
            return "";
        }
        return info.getActiveSlot() == 1 ? info.getImsi1() : info.getImsi0();
    }
}
