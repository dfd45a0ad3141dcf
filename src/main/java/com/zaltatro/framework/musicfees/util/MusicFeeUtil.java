package com.zaltatro.framework.musicfees.util;

import android.text.TextUtils;

import com.zaltatro.framework.musicfees.feeconfig.FeeConfigManager;

/** Texts of the fee offers, as the fee configuration gives them. */
public class MusicFeeUtil {

    /** The text set under the page's config key, else under the fee config key, else the default. */
    public static String getConfigText(String configKey, String feeConfigKey, String defaultText) {
        String text = FeeConfigManager.getInstance().getConfig(configKey);
        if (TextUtils.isEmpty(text)) {
            text = FeeConfigManager.getInstance().getConfig(feeConfigKey);
        }
        return TextUtils.isEmpty(text) ? defaultText : text;
    }
}
