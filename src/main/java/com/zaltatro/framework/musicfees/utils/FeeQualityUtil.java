package com.zaltatro.framework.musicfees.utils;

import com.zaltatro.common.entity.AudioQuality;

/** Which download qualities need no fee: the standard one only. */
public class FeeQualityUtil {

    /** quality is the AudioQuality value a download task keeps as text. */
    public static boolean isFreeQuality(String quality) {
        try {
            return Integer.parseInt(quality) == AudioQuality.QUALITY_LOW.getValue();
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
