/*
 * Requests one page of recommended players for a user, sending the user id, page number and page
 * size as request parameters. The handler keeps only the player list from the response and passes
 * it to the optional callback. Failures are passed on unchanged with their code, message and error
 * type.
 */
package com.zaltatro.ktv.android.protocol.dynamicrecommend;

import android.content.Context;

import com.zaltatro.dto.sing.event.DynamicRecommendList;
import com.zaltatro.dto.sing.event.DynamicRecommendPlayer;
import com.zaltatro.ktv.android.common.constant.KtvConfigKeys;
import com.zaltatro.ktv.android.common.constant.KtvUrls;
import com.zaltatro.ktv.android.protocol.base.KtvBaseProtocol;
import com.zaltatro.ktv.android.protocol.base.ProtocolCallback;
import com.zaltatro.ktv.android.protocol.base.ProtocolError;
import com.zaltatro.ktv.android.protocol.base.ResponseHandler;

import java.util.List;

public class DynamicRecommendPlayerProtocol extends KtvBaseProtocol {
    public DynamicRecommendPlayerProtocol(Context context) {
        super(context);
    }

    public void requestRecommendPlayers(long selfId, int page, int pageSize, final RecommendPlayersCallback callback){
        addParam("playerId", Long.valueOf(selfId));
        addParam("page", Integer.valueOf(page));
        addParam("pageSize", Integer.valueOf(pageSize));
        // The URL is looked up from the same config key that names the request. The callback is
        // also passed to the base request after the handler, and the handler checks it for null
        // before each use, so a null callback just drops the result.
        super.request(KtvConfigKeys.DYNAMIC_RECOMMEND_PLAYERS, KtvUrls.getUrl(KtvConfigKeys.DYNAMIC_RECOMMEND_PLAYERS), new ResponseHandler<DynamicRecommendList>(DynamicRecommendList.class) {
            @Override
            public void onSuccess(DynamicRecommendList resp, boolean fromCache) {
                // Only the player list leaves this handler. The fromCache flag is ignored, so
                // callers cannot tell a cached answer from a fresh one.
                List<DynamicRecommendPlayer> recommendPlayers = resp.getPlayerBaseList();
                if (callback != null){
                    callback.onSuccess(recommendPlayers);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg, ProtocolError errorType) {
                if (callback != null){
                    callback.onFail(errorCode, errorMsg, errorType);
                }
            }
        }, callback);
    }

    /**
     * Adds no methods of its own; it only fixes the result type to the list of recommended
     * players.
     */
    public interface RecommendPlayersCallback extends ProtocolCallback<List<DynamicRecommendPlayer>> {
    }
}
