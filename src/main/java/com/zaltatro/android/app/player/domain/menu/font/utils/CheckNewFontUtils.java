package com.zaltatro.android.app.player.domain.menu.font.utils;

import android.text.TextUtils;

import org.json.JSONObject;

/** Reads the new-font config ({"version": n}) and remembers whether a newer font than the one seen is offered. */
public class CheckNewFontUtils {

    private static int offeredVersion;

    public static void check(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            offeredVersion = new JSONObject(config).optInt("version", 0);
        } catch (Exception e) {
            offeredVersion = 0;
        }
    }

    public static boolean hasNewFont(int seenVersion) {
        return offeredVersion > seenVersion;
    }
}
