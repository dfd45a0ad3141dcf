package com.zaltatro.android.musiccircle.Utils;

import com.google.gson.Gson;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.android.musiccircle.bean.DynamicMsgNotifEntity;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The dynamic that a music circle notice names, as the circle's server holds it. */
public class DynamicEntityConverter {
    static final String LIST_URL = "https://musiczone.service.example/v1/musiczone/dynamics";

    static class ListResult {
        int status;
        List<DynamicEntity> list;
    }

    /**
     * The dynamic whose id is the notice's objectId, looked up among the circle's dynamics; null when the circle no
     * longer holds it (it was deleted) or can't be reached. Runs on the calling thread.
     */
    public static DynamicEntity convert(DynamicMsgNotifEntity notif) {
        HttpUrl base = HttpUrl.parse(ApiUrls.toServer(LIST_URL));
        if (notif == null || notif.objectId == null || base == null) {
            return null;
        }
        HttpUrl url = base.newBuilder().addQueryParameter("userid", String.valueOf(EnvironmentHelper.getUserId())).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ListResult result = response.body() == null ? null : new Gson().fromJson(response.body().string(), ListResult.class);
            if (result == null || result.status != 1 || result.list == null) {
                return null;
            }
            for (DynamicEntity entity : result.list) {
                if (notif.objectId.equals(entity.id)) {
                    if (entity.chash == null) {
                        entity.chash = notif.hash;
                    }
                    return entity;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
