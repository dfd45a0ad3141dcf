package com.zaltatro.framework.musicfees.util;

import android.text.TextUtils;

import com.zaltatro.framework.musicfees.feeconfig.FeeConfigManager;

/** Texts of the fee pages that the servers' fee config may replace. */
public class MusicFeeConfigUtil {

    /**
     * The text under the multi-platform key, else under the fee key, else the local default.
     */
    public static String getConfigText(String multiplatformKey, String feeKey, String defaultText) {
        String text = FeeConfigManager.getInstance().getConfig(multiplatformKey);
        if (TextUtils.isEmpty(text)) {
            text = FeeConfigManager.getInstance().getConfig(feeKey);
        }
        return TextUtils.isEmpty(text) ? defaultText : text;
    }
}
