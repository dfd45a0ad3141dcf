package com.zaltatro.common.player.kugouplayer;

import android.os.Build;

/** Whether the hard decode player can split MV files into their tracks (MediaExtractor, API 16+). */
public class MVExtractDecode {

    public static boolean isSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
