package com.zaltatro.framework.musicfees.utils;

import com.zaltatro.framework.musicfees.MusicFeeUtils;

/** Whether the fee rules apply: to online songs, and to downloaded (local) fee-format files. */
public class FeeSwitch {

    public static boolean isFeeEnabled() {
        return MusicFeeUtils.isFeeEnabled();
    }

    public static boolean isLocalFeeEnabled() {
        return MusicFeeUtils.isFeeEnabled();
    }
}
