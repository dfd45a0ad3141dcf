package com.zaltatro.android.app.player.fav;

import com.zaltatro.framework.setting.preferences.AppSettings;

/** Marks a favourites list's news as seen, so that the player's badge shows it once. */
public class FavSyncHelper {

    public static void markRead(String key, long id) {
        AppSettings.getInstance().setBoolean("fav_read_" + key + "_" + id, true);
    }
}
