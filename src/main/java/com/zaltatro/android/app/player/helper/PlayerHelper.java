package com.zaltatro.android.app.player.helper;

import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** The player page's view of the sound effect in use, for shares and traces. */
public class PlayerHelper {
    private static PlayerHelper instance;

    public static synchronized PlayerHelper getInstance() {
        if (instance == null) {
            instance = new PlayerHelper();
        }
        return instance;
    }

    /** The EQ mode in use, 0 when the EQ is off. */
    public int getEqId() {
        return PlaybackServiceUtil.isEqEnabled() ? PlaybackServiceUtil.getEqMode() : 0;
    }

    /** The EQ mode's name, or the given name when no EQ mode is in use. */
    public static String getEqName(int eqId, String defaultName) {
        return eqId > 0 ? EqManager.getEqModeName(eqId) : defaultName;
    }

    public void release() {
        synchronized (PlayerHelper.class) {
            instance = null;
        }
    }

    /** Whether the song was playing (1) or not (2), kept before a page (a live room) takes over the sound. */
    public static int getPlayingInstant() {
        return PlaybackServiceUtil.isPlaying() ? 1 : 2;
    }

    /** Back from that page: a song that was playing plays on. */
    public static void restorePlayingInstant(int playingInstant) {
        if (playingInstant == 1 && !PlaybackServiceUtil.isPlaying()) {
            PlaybackServiceUtil.play();
        }
    }

    /** At start the player leaves the running mode's avatar: the mode kept before it comes back. */
    public static void prepareRunAvatar() {
        if (com.zaltatro.android.app.player.cache.PlayerCachePool.getAvatarMode() == PlayerAvatarEnums.AvatarMode.Run) {
            com.zaltatro.android.app.player.cache.PlayerCachePool.setMode(
                    com.zaltatro.framework.setting.preferences.AppSettings.getInstance().getLastAvatarMode());
        }
    }
}
