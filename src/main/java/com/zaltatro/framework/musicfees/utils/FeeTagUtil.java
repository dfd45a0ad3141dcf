package com.zaltatro.framework.musicfees.utils;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.feesmgr.FeesCache;

/** Which songs and lists carry the fee tag in lists and menus. */
public class FeeTagUtil {

    /** A downloaded song is tagged when the fee answer kept for its hash makes it a fee song. */
    public static boolean getFeeTag(LocalMusic music) {
        if (music == null || TextUtils.isEmpty(music.getHashValue()) || !FeeSwitch.isFeeEnabled()) {
            return false;
        }
        Integer feeType = FeesCache.getInstance().get(music.getHashValue());
        return feeType != null && MusicFeeUtils.isFeeSong(feeType);
    }

    /** A playlist's special tag is set when the server gives it a non-zero tag. */
    public static boolean isSpecialTag(String specialTag) {
        return !TextUtils.isEmpty(specialTag) && !"0".equals(specialTag);
    }
}
