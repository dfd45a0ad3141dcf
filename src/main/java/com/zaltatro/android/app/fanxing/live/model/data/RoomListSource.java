package com.zaltatro.android.app.fanxing.live.model.data;

import com.zaltatro.android.app.fanxing.live.bean.LiveListRow;
import com.zaltatro.fanxing.pro.imp.classify.RoomItem;

/** The live list's rows as its adapter reads them, and the tracker of the rooms shown. */
public interface RoomListSource {

    interface ExposureTracker {
        void trackShow(RoomItem left, RoomItem right);

        void trackShowList(RoomItem[] items);
    }

    int getRowCount();

    LiveListRow getRow(int position);

    /** The room's place in the whole room list. */
    int getRoomIndex(int roomId);

    ExposureTracker getExposureTracker();
}
