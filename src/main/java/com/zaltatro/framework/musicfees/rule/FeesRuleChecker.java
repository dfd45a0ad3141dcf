package com.zaltatro.framework.musicfees.rule;

import com.zaltatro.framework.musicfees.MusicFeeUtils;

/**
 * The download rules for a user who has not signed in, for one song (single) and for several
 * (multi): whether the rule lets a song of that fee type through. Only free songs pass.
 */
public class FeesRuleChecker {
    public static boolean isSingleBlocked(int feeType) {
        return feeType == MusicFeeUtils.FEE_FREE;
    }

    public static boolean isMultiBlocked(int feeType) {
        return feeType == MusicFeeUtils.FEE_FREE;
    }
}
