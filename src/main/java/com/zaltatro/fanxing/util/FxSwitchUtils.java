package com.zaltatro.fanxing.util;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.fanxing.core.common.storage.SharedPrefUtil;

/** The live (fanxing) features' switches, kept in the live preferences; each is on until turned off there. */
public class FxSwitchUtils {
    public static final String KEY_RED_PACKET_ENTRANCE = "fx_switch_red_packet_entrance";

    public static boolean isRedPacketEntranceEnabled() {
        return (Boolean) SharedPrefUtil.get(KGCommonApplication.getContext(), KEY_RED_PACKET_ENTRANCE, true);
    }
}
