package com.zaltatro.framework.musicfees.ui.intercept.type;

import com.zaltatro.framework.musicfees.MusicFeeUtils;

/** Whether a song's pay type keeps it from being downloaded at all: forbidden, or barred in teen mode. */
public class PayTypeChecker {
    public static boolean isRestricted(int payType) {
        return MusicFeeUtils.isForbidden(payType) || payType == MusicFeeUtils.FEE_TEEN_BLOCKED;
    }
}
