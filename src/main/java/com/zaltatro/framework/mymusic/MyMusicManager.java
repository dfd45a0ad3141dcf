package com.zaltatro.framework.mymusic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;

/**
 * The user's own music across sign-ins: when a login reports a cloud playlist version other than the one
 * this device last saw for that user, the my-music pages are told to check their cloud lists again.
 */
public class MyMusicManager {

    private static final MyMusicManager INSTANCE = new MyMusicManager();

    public static MyMusicManager getInstance() {
        return INSTANCE;
    }

    public void onUserLogin(long userId, int cloudListVersion) {
        SharedPreferences prefs = KGCommonApplication.getContext()
                .getSharedPreferences("my_music", Context.MODE_PRIVATE);
        String key = "cloud_list_version_" + userId;
        if (prefs.getInt(key, -1) != cloudListVersion) {
            prefs.edit().putInt(key, cloudListVersion).apply();
            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.check_cloud_music_changed"));
        }
    }
}
