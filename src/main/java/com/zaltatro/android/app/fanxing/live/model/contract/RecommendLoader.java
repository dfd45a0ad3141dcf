package com.zaltatro.android.app.fanxing.live.model.contract;

import com.zaltatro.android.app.fanxing.entity.LiveHallOfficialRecommendListEntity;

/** The official recommendations of the live list and the row they take (-1: none). */
public interface RecommendLoader {
    void loadRecommend(boolean isShow);

    int getRecommendPosition();

    LiveHallOfficialRecommendListEntity getOfficialRecommendList();
}
