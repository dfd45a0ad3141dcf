package com.zaltatro.common.youth;

import com.zaltatro.common.app.KGCommonApplication;

/** Youth mode, which bars buying VIP: the user turns it on in the settings (youth_mode_on). */
public class YouthModeUtils {

    public static boolean isYouthModeOn() {
        return KGCommonApplication.getContext().getSharedPreferences("youth_mode", android.content.Context.MODE_PRIVATE).getBoolean("youth_mode_on", false);
    }
}
