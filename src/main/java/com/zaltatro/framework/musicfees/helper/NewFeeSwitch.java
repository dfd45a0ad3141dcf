package com.zaltatro.framework.musicfees.helper;

import com.zaltatro.framework.musicfees.MusicFeeUtils;

/** Whether the newer fee rules (and their "_v2" tip texts) apply: they do while fees are enabled. */
public class NewFeeSwitch {

    public static boolean isEnabled() {
        return MusicFeeUtils.isFeeEnabled();
    }
}
