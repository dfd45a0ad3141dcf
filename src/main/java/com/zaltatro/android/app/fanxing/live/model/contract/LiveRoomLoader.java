/*
 * Declares what the live list's page calls on its room source: loading and stopping, reading rooms
 * and rows of items, and reaching a HallLoader for room states. No implementation appears here, so
 * the load states and the reset behaviour come from the implementing class. A
 * LiveModelManager.StateListener is set on the loader and read back through it.
 */
package com.zaltatro.android.app.fanxing.live.model.contract;

import com.zaltatro.android.app.fanxing.live.model.LiveModelManager;
import com.zaltatro.fanxing.livehall.bean.PKStateEntity;
import com.zaltatro.fanxing.media.entity.MediaEntity;
import com.zaltatro.fanxing.pro.imp.classify.RoomItem;

import java.util.List;
import java.util.Map;

/** The live list's rooms as its page reads them: paged loads, rows of two, section titles and load states. */
public interface LiveRoomLoader {
    void setDefaultConnectContent(boolean defaultConnectContent);

    MediaEntity getMediaEntity();

    int getRoomCount();

    int getCurrentPage();

    void prepare();

    void loadAll(boolean reset, boolean pullrefresh);

    void loadNextPage();

    int getRowCount();

    RoomItem[] getRowItems(int position);

    HallLoader getHallLoader();

    boolean isLoading();

    void cancel();

    void destroy();

    List<RoomItem> getRoomList();

    void setStateListener(LiveModelManager.StateListener stateListener);

    LiveModelManager.StateListener getStateListener();

    void setNeedReset(boolean reset);

    List<RoomItem> getCachedRoomList();

    /**
     * A raw Map with no declared key or value types, so callers must cast its entries.
     */
    Map getPositionTitleMap();

    String getPageId();

    void updatePkStates(Map<Integer, PKStateEntity> dataList);
}
