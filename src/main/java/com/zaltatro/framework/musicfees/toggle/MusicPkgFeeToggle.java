package com.zaltatro.framework.musicfees.toggle;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/** Whether the second version of the music package fee pages is on (a server setting, off by default). */
public class MusicPkgFeeToggle {

    static final ConfigKey KEY = new ConfigKey("listen.musicfees.pkg_fee_v2");

    public static boolean isV2Enabled() {
        return ConfigManager.getInstance().getBoolean(KEY, false);
    }
}
