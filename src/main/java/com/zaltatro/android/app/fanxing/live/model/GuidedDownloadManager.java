/*
 * Fetches the scene-1003 card on each loadGuidedDownload call and keeps the last reply in a field.
 * getGuidedDownloadEntity checks that card against the room count of the LiveRoomDataManager
 * passed in, every time it is read. So the same card can go from hidden to shown as more pages
 * arrive.
 */
package com.zaltatro.android.app.fanxing.live.model;

import com.zaltatro.android.app.fanxing.live.model.contract.DownloadLoader;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.guidedownload.entity.GuidedDownload1003Entity;
import com.zaltatro.fanxing.pro.net.RequestError;
import com.zaltatro.fanxing.pro.net.ResponseCallback;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;

/**
 * The live list's guided-download card (scene 1003) from the live server; its row lies within the
 * rooms loaded, so a card beyond them waits for more rooms.
 */
public class GuidedDownloadManager implements DownloadLoader {
    private final LiveRoomDataManager roomManager;
    private GuidedDownload1003Entity entity;

    public GuidedDownloadManager(LiveRoomDataManager roomManager) {
        this.roomManager = roomManager;
    }

    @Override
    public void loadGuidedDownload() {
        BaseProtocol protocol = new BaseProtocol(KGCommonApplication.getContext());
        protocol.put("scene", 1003);
        protocol.setGetMethod(true);
        protocol.request(FxConfigKeys.LIVE_GUIDED_DOWNLOAD, null, new ResponseCallback(GuidedDownload1003Entity.class) {
            @Override
            public void success(Object data, long responseTimeMillis) {
                entity = (GuidedDownload1003Entity) data;
            }

            @Override
            public void fail(int errorCode, String errorMsg, RequestError error) {
                // A failed request drops any card kept from an earlier load, so the getter returns
                // null.
                entity = null;
            }
        });
    }

    @Override
    public GuidedDownload1003Entity getGuidedDownloadEntity() {
        // Position may run from 0 to the room count inclusive, so it can sit just after the last
        // room. With 20 rooms, 20 passes and 25 stays hidden until a later page brings more rooms.
        if (entity == null || entity.position < 0 || entity.position > roomManager.getRoomCount()) {
            return null;
        }
        return entity;
    }
}
