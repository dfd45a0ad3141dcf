package com.zaltatro.android.mymusic.meetbyaccident;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "meet by accident" recommendation's setting as the config service hands it (a JSON text the FM page keeps
 * in configValue): how long a list's song must play to count for it (minPlaySeconds, 30 unless the setting says
 * otherwise).
 */
public class MeetByAccidentConfig {
    public static final int DEFAULT_MIN_PLAY_SECONDS = 30;

    public static volatile String configValue;
    public static volatile int minPlaySeconds = DEFAULT_MIN_PLAY_SECONDS;

    /** Reads the setting; a missing or broken one leaves the default. */
    public static void load() {
        int seconds = DEFAULT_MIN_PLAY_SECONDS;
        if (!TextUtils.isEmpty(configValue)) {
            try {
                seconds = new JSONObject(configValue).optInt("min_play_seconds", DEFAULT_MIN_PLAY_SECONDS);
            } catch (JSONException e) {
                // not a JSON setting: the default stands
            }
        }
        minPlaySeconds = seconds;
    }
}
