/*
 * Fetches the ranking detail for one player, with two int flags asking for like status and level
 * status. Both entry points send the same three parameters. One goes through the base request with
 * a URL looked up from the config key, and it tells the callback whether the answer came from
 * cache before delivering it. The other installs a handler and sends by key alone, and it delivers
 * only the result. The overrides turn caching on and make it cache first for every request from
 * this class, which is why the cache flag is reported.
 */
package com.zaltatro.ktv.android.protocol.kingpk;

import android.content.Context;

import com.zaltatro.dto.sing.kingpk.KingPkRankDetailList;
import com.zaltatro.ktv.android.common.constant.KtvConfigKeys;
import com.zaltatro.ktv.android.common.constant.KtvUrls;
import com.zaltatro.ktv.android.protocol.base.KtvBaseProtocol;
import com.zaltatro.ktv.android.protocol.base.ProtocolCallback;
import com.zaltatro.ktv.android.protocol.base.ProtocolError;
import com.zaltatro.ktv.android.protocol.base.ResponseHandler;

/**
 * @Description: 擂主排行榜详情
 */

public class KingPkRankDetailProtocol extends KtvBaseProtocol {

    public KingPkRankDetailProtocol(Context ctx) {
        super(ctx);
    }

    /**
     * 擂主排行榜详情
     * @param playerId       用户ID
     * @param needPraise 是否需要点赞状态
     * @param needLevel  是否需要等级状态
     */
    public void requestRankDetail(long playerId, int needPraise, int needLevel, final RankDetailCallback callback){
        // The flags go out exactly as passed; this class does not check their values.
        addParam("playerId", playerId);
        addParam("isNeedPraise", needPraise);
        addParam("isNeedLevel", needLevel);
        super.request(KtvConfigKeys.KING_PK_RANK_DETAIL, KtvUrls.getUrl(KtvConfigKeys.KING_PK_RANK_DETAIL),
                new ResponseHandler<KingPkRankDetailList>(KingPkRankDetailList.class) {
                    @Override
                    public void onSuccess(KingPkRankDetailList resp, boolean fromCache) {
                        if (null != callback) {
                            // The argument is the fromCache flag, whatever the parameter name
                            // says. It comes before onSuccess so the caller knows where the data
                            // it is about to get came from.
                            callback.onStatusChanged(fromCache);
                            callback.onSuccess(resp);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, ProtocolError errorType) {
                        if (null != callback) {
                            callback.onFail(errorCode, errorMsg, errorType);
                        }
                    }
                }, callback);
    }

    /**
     * Sends the same parameters as requestRankDetail but does not pass a URL. The callback never
     * gets onStatusChanged here, so it cannot tell cached data from fresh.
     */
    public void requestRankDetailOnce(long playerId, int needPraise, int needLevel, final RankDetailCallback callback){
        addParam("playerId", playerId);
        addParam("isNeedPraise", needPraise);
        addParam("isNeedLevel", needLevel);
        setResponseHandler(new ResponseHandler<KingPkRankDetailList>(KingPkRankDetailList.class) {
            @Override
            public void onSuccess(KingPkRankDetailList resp, boolean fromCache) {
                if (null != callback) {
                    callback.onSuccess(resp);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg, ProtocolError errorType) {
                if (null != callback) {
                    callback.onFail(errorCode, errorMsg, errorType);
                }
            }
        });
        // The handler is set in the step above, so it is in place before the request is sent.
        sendRequest(KtvConfigKeys.KING_PK_RANK_DETAIL, callback);
    }

    /**
     * These two overrides apply to both entry points, not only to one of them.
     */
    @Override
    protected boolean isCacheFirst() {
        return true;
    }

    @Override
    protected boolean isCacheEnabled() {
        return true;
    }

    public interface RankDetailCallback extends ProtocolCallback<KingPkRankDetailList> {
        /**
         * Receives the fromCache value and not a success result.
         */
        void onStatusChanged(boolean succ);
    }
}
