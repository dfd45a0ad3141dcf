/*
 * Fetches the newest-song list in one blocking call that must run off the main thread. It turns
 * the login and tab flags into a channel and a limit and fills a request object from the current
 * user's id and token. The request builder then turns those values into one request JSON, which is
 * wrapped under "requests" and handed as text to the response parser. The first parsed item typed
 * "newsong" is passed back to the same builder, and its song list is returned; any other outcome
 * returns null.
 */
package com.zaltatro.android.app.tabting.modules;

import com.zaltatro.android.app.tabting.card.aggregate.model.param.NewSongRequest;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.NewSongPayload;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.TabResponse;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.TabResponseItem;
import com.zaltatro.android.app.tabting.card.aggregate.parser.RecResponseParser;
import com.zaltatro.android.app.tabting.card.aggregate.request.NewSongRequestBuilder;
import com.zaltatro.android.user.UserInfoHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.preferences.PreferenceUtils;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新歌曲拉取
 */
public class NewSongFetcher {

    /**
     * The same builder both builds the outgoing request and receives the parsed payload in
     * fetchNewSong.
     */
    private NewSongRequestBuilder requestBuilder = new NewSongRequestBuilder(); //最新歌曲模块
    private RecResponseParser responseParser = new RecResponseParser(); //返回数据解析

    private JSONObject buildNewSongRequest(int type, long timestamp, int channel, int limit, String userId,
                                           String token, int flag) {
        return requestBuilder.build(type, timestamp, channel, limit, userId, token, flag);
    }

    private NewSongRequest buildNewSongParams(int channel, int limit) {
        NewSongRequest newSongParams = new NewSongRequest();
        newSongParams.setVersion(1)
                .setSource(PreferenceUtils.getSource(0))
                .setUserId(UserInfoHelper.getUserId())
                .setToken(UserInfoHelper.getToken())
                .setSource(0)
                .setChannel(channel)
                .setLimit(limit);
        return newSongParams;
    }

    public SongListResponse fetchNewSong(boolean login, boolean toTab) {
        // Calling this on the main thread throws a RuntimeException, so callers must run it from a
        // background thread.
        if (Thread.currentThread() == KGCommonApplication.getMainThread()) {
            throw new RuntimeException("必须在子线程执行！");
        }
        int channel;
        // A logged-out caller gets channel 1 and a logged-in caller gets channel 0.
        if (!login) {
            channel = 1;
        } else {
            channel = 0;
        }
        // toTab true gives limit 1; false gives 0.
        int limit = toTab ? 1 : 0;
        NewSongRequest newSongRequest = buildNewSongParams(channel, limit);
        // Type, timestamp, limit, user id, token and flag come from the params object, while
        // channel is passed straight from the local value.
        JSONObject newSongReqObj = buildNewSongRequest(newSongRequest.getType(), newSongRequest.getTimestamp(),
                channel, newSongRequest.getLimit(),
                newSongRequest.getUserId(), newSongRequest.getToken(), newSongRequest.getFlag());
        JSONObject root = new JSONObject();
        JSONArray array = new JSONArray();
        array.put(newSongReqObj);
        // A JSONException is only printed, and parsing still goes ahead with the root as it
        // stands.
        try {
            root.put("requests", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null response, a status other than 1 or null items all fall through to the null
        // return.
        TabResponse response = responseParser.parse(root.toString());
        if (response != null && response.status == 1 && response.items != null) {
            List<TabResponseItem> items = response.items;
            if (items != null && items.size() > 0) {
                // Only the first "newsong" item is used and items of other types are skipped; with
                // no such item the method returns null.
                for (TabResponseItem res : items) {
                    switch (res.type) {
                        // 只取新歌
                        case "newsong": // 最新歌曲
                            NewSongPayload payload = (NewSongPayload) res;
                            requestBuilder.handle(payload);
                            return payload.songList;
                    }
                }
            }
        }
        return null;
    }
}
