package com.zaltatro.android.app.fanxing.live.model.loader;

import com.zaltatro.fanxing.pro.imp.classify.RoomItem;

/** What the live home's room list asks of its loader: the tracker that counts the rooms shown. */
public interface LiveRoomLoader {

    interface ItemTracker {
        void track(RoomItem[] items);
    }

    ItemTracker getItemTracker();
}
