package com.zaltatro.android.app.player.toppop;

import com.zaltatro.android.app.player.domain.fx.FanxingQueryItem;

import java.util.ArrayList;
import java.util.List;

/** The live rooms found for the song playing, best first; isCacheData when they come from the last query's cache. */
public class FanxingQueryV3Result {
    private final List<FanxingQueryItem> list = new ArrayList<FanxingQueryItem>();
    public boolean isCacheData;

    public List<FanxingQueryItem> getList() {
        return list;
    }

    public boolean isListEmpty() {
        return list.isEmpty();
    }
}
