package com.zaltatro.android.app.player.toppop;

import com.zaltatro.common.utils.KGLog;

/** The live bubbles' reports: a bubble's room was entered, with the rooms that the query offered. */
public class TopPopHelper {

    public static void onBubbleEntered(FanxingQueryV3Result result) {
        if (result == null) {
            return;
        }
        KGLog.d("TopPopHelper", "bubble entered, rooms offered: " + result.getList().size()
                + (result.isCacheData ? " (cached)" : ""));
    }
}
