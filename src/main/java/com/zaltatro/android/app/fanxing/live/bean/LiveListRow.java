package com.zaltatro.android.app.fanxing.live.bean;

import com.zaltatro.fanxing.pro.imp.classify.RoomItem;

/**
 * A row of the live list: 0 a title, 1 the followed header (with how many followed anchors are
 * online), 2 the recommend header, 3 the "more" row, 4 and 5 a pair of rooms (5: recommended).
 */
public class LiveListRow {

    public int type;
    public String title;
    public int onlineCount;
    public boolean showRecommendTag;
    public RoomItem[] rooms = new RoomItem[0];
}
