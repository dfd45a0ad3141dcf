/*
 * Decides whether the logged-in user may play VIP content by checking three sources in turn.
 */
package com.zaltatro.common.fees;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.fees.longaudio.LongAudioSetting;

public class PlaybackPermission {
    public static boolean isGranted() {
        return isPlaybackAllowed();
    }

    /**
     * No logged-in user means false at once; after that, the VIP user state, environment setting
     * 176 (default false) and the long audio stored VIP flag are tried in that order, and the
     * first true one wins.
     */
    public static boolean isPlaybackAllowed() {
        if(!EnvironmentHelper.isUserLogin()) {
            return false;
        }
        boolean isAllowed = EnvironmentHelper.isVipUser();
        if(!isAllowed) {
            isAllowed = EnvironmentSettings.getInstance().getBoolean(176, false);
        }
        if(!isAllowed) {
            isAllowed = LongAudioSetting.getInstance().isUserVip();
        }
        return isAllowed && EnvironmentHelper.isUserLogin();
    }
}
