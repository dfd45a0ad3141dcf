package com.zaltatro.android.app.fanxing.entity;

import com.zaltatro.fanxing.pro.imp.classify.RoomItem;

import java.util.List;

/** The live list's official recommendations: the rooms and the row they are shown at. */
public class LiveHallOfficialRecommendListEntity {
    public int position = -1;
    public List<RoomItem> list;
}
