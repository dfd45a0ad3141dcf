/*
 * Fetches the live list's official recommendations with a GET request and keeps the last reply
 * that parsed, telling the model callback state 4 each time one arrives. The show flag and the
 * stored list are shared by the three methods: getRecommendPosition needs both, while
 * getOfficialRecommendList ignores the flag. A call with false hides the row at once but keeps the
 * list, so a later call with true shows the old list's row again until the new reply replaces it.
 */
package com.zaltatro.android.app.fanxing.live.model;

import com.zaltatro.android.app.fanxing.entity.LiveHallOfficialRecommendListEntity;
import com.zaltatro.android.app.fanxing.live.model.contract.LiveModelCallback;
import com.zaltatro.android.app.fanxing.live.model.contract.RecommendLoader;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.net.RequestError;
import com.zaltatro.fanxing.pro.net.ResponseCallback;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;

/**
 * The live list's official recommendations from the live server; they take their row only while
 * shown (isShow) and while they hold rooms. A new list is told as a done load (4).
 */
public class RecommendManager implements RecommendLoader {
    private final LiveModelCallback callback;
    private LiveHallOfficialRecommendListEntity recommend;
    private boolean show;

    public RecommendManager(LiveModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadRecommend(boolean isShow) {
        // Stored before the early return, so passing false also hides a list that is already
        // loaded.
        show = isShow;
        if (!isShow) {
            return;
        }
        BaseProtocol protocol = new BaseProtocol(KGCommonApplication.getContext());
        protocol.setGetMethod(true);
        protocol.request(FxConfigKeys.LIVE_OFFICIAL_RECOMMEND, null, new ResponseCallback(LiveHallOfficialRecommendListEntity.class) {
            @Override
            public void success(Object data, long responseTimeMillis) {
                // Each success replaces the previous list; a failure leaves the old list in place
                // and tells the callback nothing.
                recommend = (LiveHallOfficialRecommendListEntity) data;
                callback.notifyLoadState(4);
            }

            @Override
            public void fail(int errorCode, String errorMsg, RequestError error) {
            }
        });
    }

    @Override
    public int getRecommendPosition() {
        // Example: show is true and position is 3 but the list is empty, so the result is -1 and
        // no row is reserved.
        if (!show || recommend == null || recommend.list == null || recommend.list.isEmpty()) {
            return -1;
        }
        return recommend.position;
    }

    @Override
    public LiveHallOfficialRecommendListEntity getOfficialRecommendList() {
        // Returned even while hidden, and null until the first success.
        return recommend;
    }
}
