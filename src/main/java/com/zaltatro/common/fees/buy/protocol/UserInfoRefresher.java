package com.zaltatro.common.fees.buy.protocol;

import com.google.gson.Gson;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.fees.buy.entity.AlbumBuyItem;
import com.zaltatro.common.fees.buy.entity.AlbumBuyParam;
import com.zaltatro.common.fees.buy.entity.BuyInfoResponse;
import com.zaltatro.common.musicfees.mediastore.entity.MediaStoreBuyInfo;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the media store about the user's purchases: what an album costs and has sold (buy info), and
 * how many copies of it the user bought. Null when the store can't be reached or says no.
 */
public class UserInfoRefresher {
    static final String BUY_INFO_URL = "https://media.store.example/v1/album/buy_info";
    static final String BOUGHT_URL = "https://media.store.example/v1/album/bought";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** {status, data: [album buy answer]} for the items, in the order asked. */
    public BuyInfoResponse queryBuyInfo(AlbumBuyParam param, String behavior, int pageId, List<AlbumBuyItem> items, int option) {
        try {
            JSONArray resources = new JSONArray();
            for (AlbumBuyItem item : items) {
                resources.put(new JSONObject().put("resource_id", item.getResourceId()).put("type", item.getType())
                        .put("album_id", item.getAlbumId()).put("extra", item.getExtra()));
            }
            JSONObject body = new JSONObject().put("behavior", behavior).put("page_id", pageId).put("option", option)
                    .put("type", param == null ? "" : param.type).put("userid", EnvironmentHelper.getUserId())
                    .put("resource", resources);
            Request request = new Request.Builder().url(ApiUrls.toServer(BUY_INFO_URL))
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
            return fetch(request, BuyInfoResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** {status, data: {id: copies}} of the user's purchases of that kind and id. */
    public MediaStoreBuyInfo queryMediaStore(String type, long id) {
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(BOUGHT_URL)).newBuilder().addQueryParameter("type", type)
                .addQueryParameter("id", String.valueOf(id))
                .addQueryParameter("userid", String.valueOf(EnvironmentHelper.getUserId())).build();
        return fetch(new Request.Builder().url(url).build(), MediaStoreBuyInfo.class);
    }

    private static <T> T fetch(Request request, Class<T> type) {
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return new Gson().fromJson(response.body().string(), type);
        } catch (Exception e) {
            return null;
        }
    }
}
