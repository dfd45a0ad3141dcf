package com.zaltatro.android.mymusic.localmusic.fanxing.query;

import com.zaltatro.android.app.player.toppop.FanxingQueryV3Result;

/** The last live-room query for the song playing, which the local list's live bubble enters; null before any. */
public class FanxingQueryHolder {
    private static volatile FanxingQueryV3Result result;

    public static FanxingQueryV3Result getResult() {
        return result;
    }
}
