/*
 * Parcelable contract for a live room list handed between modules. Callers fill it through
 * setters: room items, paging state (current page, page size, next-page flag), recommendation and
 * tracking fields, and a RequestProtocol. They then read the focused item with getCurrent.
 * RoomListCallback reports a load with a has-more flag and its items, or a failure with a code and
 * a message.
 */
package com.zaltatro.fanxing.media;

import android.os.Parcelable;

import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.request.RequestProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 *<这个类是用来做Module化包的定义接口>
 */
public interface ILiveRoomListEntity extends Parcelable {

    void setListPageType(String pageType);

    void setRecommendType(int positionId);

    void setRecomJson(String json);

    void setIsFeatureItem(boolean isFeatureItem);

    void setBiCategoryId(String biCategoryId);

    void setLiveRoomLists(ArrayList<MobileLiveRoomListItemEntity> result);

    void setRightIconList(List<String> rightList);

    void setLeftTagNameList(List<String> leftTagNameList);

    void setRealSingParam(String songId, String articleUrl2, String kugouId2);

    void setLiveCast(int liveCast);

    void setRoomCast(int roomCast);

    void setCurrentPage(int currentPage);

    void setEnterRoomPosition(int postion);

    void setPageSize(int size);

    void setHasNextPage(boolean hasNextPage);

    void setCurrentPositionRoom(int i);

    void setRecommendIdx(int i);

    void setRequestProtocol(RequestProtocol protocol);

    MobileLiveRoomListItemEntity getCurrent();

    interface RoomListCallback  {
        void onLoaded(boolean hasMore, List<MobileLiveRoomListItemEntity> result);

        void onFailure(Integer errorCode, String errMsg);
    }
}
