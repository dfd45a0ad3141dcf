package com.zaltatro.fanxing.media;

import android.content.Context;
import android.os.Bundle;

import com.zaltatro.fanxing.base.entity.PtcBaseEntity;
import com.zaltatro.fanxing.enterproxy.EnterParams;

import java.util.List;

import rx.Observable;

/**
 *<这里面获取是Module模块的相关接口>
 */
public interface IFanxingMediaModule extends PtcBaseEntity {

    void requestHardDecodeBlackList();

    void openFxSvMusicCollection(Context context, Bundle bundle);

    /**
     * Returns an Observable carrying a Boolean. The URL and JSON variants differ only in the EnterParams
     * type they take.
     */
    Observable<Boolean> handleEnterUrl(Context context, EnterParams.UrlParams entity);

    Observable<Boolean> handleEnterJson(Context context, EnterParams.JsonParams entity);

    void fxToggleFollow(long kugouId, boolean follow, boolean toast);

    void getBatchStream(Context context, int i, List<Integer> xingqiuRoomIds);

    RoomIdSource getRoomInfo(Context context);
}
