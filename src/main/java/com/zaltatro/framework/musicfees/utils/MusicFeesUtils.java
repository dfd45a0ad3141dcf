package com.zaltatro.framework.musicfees.utils;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.json.JSONObject;

/** The fee facts of a song that a web page hands over, and whether trial play is on. */
public class MusicFeesUtils {

    /** Copies privilege and pay type of the JSON song, where it gives them. */
    public static void parseFeeInfo(JSONObject json, KGMusic song) {
        if (json == null || song == null) {
            return;
        }
        if (json.has("privilege")) {
            song.setPrivilege(json.optInt("privilege"));
        }
        if (json.has("pay_type")) {
            song.setPayType(json.optInt("pay_type"));
        }
    }

    /** Trial play runs when the current song plays only its trial part. */
    public static boolean isTrialPlayEnabled() {
        return PlaybackServiceUtil.isTrialListening();
    }
}
