package com.zaltatro.android.app.player.toppop;

import com.zaltatro.android.app.player.domain.fx.FanxingQueryItem;
import com.zaltatro.android.app.player.domain.live.FxLiveRoomInfo;
import com.zaltatro.android.netmusic.FxSourceTypeUtil;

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

    /** The first room of the list that has an id, as the live bubble enters it; null when there is none. */
    public FxLiveRoomInfo getValidOneResult() {
        for (FanxingQueryItem item : list) {
            if (item != null && item.roomId > 0) {
                FxLiveRoomInfo info = new FxLiveRoomInfo();
                info.roomId = item.roomId;
                info.kugouId = item.kugouId;
                info.userId = item.userId;
                info.liveMode = item.liveType;
                info.roomType = item.roomType;
                info.diversionFlag = FxSourceTypeUtil.isMusicSource(item.sourceType) ? 1 : 0;
                info.diversionExtra = item.audioId;
                info.officialChannel = item.officialChannel;
                return info;
            }
        }
        return null;
    }
}
