package com.zaltatro.android.musiccircle.event;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.config.ConfigManager;

/** The music circle's nearby tab was switched on or off; the switch is the config's nearby key. */
public class NearbyStateEvent {

    public static boolean isNearbyOpened() {
        return ConfigManager.getInstance().getInt(AppConfigKeys.MUSIC_ZONE_NEARBY_SWITCH) == 1;
    }
}
