package com.zaltatro.android.app.personalfm;

import com.zaltatro.common.config.PlayerConfig;

/** Keeps the personal FM's last mode (the tab the user picked), read back by PlayerConfig.getPersonalFmMode(). */
public class PersonalFMModeHelper {

    public static void saveMode(int mode) {
        PlayerConfig.getInstance().setPersonalFmMode(mode);
    }
}
