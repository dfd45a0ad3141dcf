package com.zaltatro.framework.musicfees.utils;

import com.zaltatro.framework.musicfees.MusicFeeUtils;

/** Whether a fee answer leaves the song open to the user. */
public class FeePrivilegeUtil {

    /** True when the song is free or the user holds the rights its pay type asks for. */
    public static boolean isPrivilegeValid(int privilege, int payType) {
        return !MusicFeeUtils.isFeeSong(payType) || MusicFeeUtils.isPlayable(privilege);
    }
}
