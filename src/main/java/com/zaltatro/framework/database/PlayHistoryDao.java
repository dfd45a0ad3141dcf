package com.zaltatro.framework.database;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zaltatro.android.app.player.shortvideo.settings.VideoIdCollector;
import com.zaltatro.common.app.KGCommonApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The short videos each user has played, kept across starts (the last KEEP of a user): the
 * short-video mode's recent plays are filled from them, so a user isn't shown them again.
 */
public class PlayHistoryDao {

    static final int KEEP = 200;

    private static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("sv_play_history", 0);
    }

    private static List<String> load(long userId) {
        String stored = prefs().getString(String.valueOf(userId), "");
        return TextUtils.isEmpty(stored) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(stored.split(",")));
    }

    public static synchronized void addPlayHistory(long userId, String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        List<String> ids = load(userId);
        ids.remove(videoId);
        ids.add(videoId);
        while (ids.size() > KEEP) {
            ids.remove(0);
        }
        prefs().edit().putString(String.valueOf(userId), TextUtils.join(",", ids)).apply();
    }

    /** The user's played videos become the recent plays again. */
    public static synchronized void updatePlayHistory(long userId) {
        for (String videoId : load(userId)) {
            VideoIdCollector.getInstance().record(videoId);
        }
    }
}
