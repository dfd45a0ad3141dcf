package com.zaltatro.android.mymusic;

import c.c.u;

import com.zaltatro.android.app.video.GsonUtils2;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.mymusic.entity.BatchDataEntity;
import com.zaltatro.common.network.JsonParamBuilder;
import com.zaltatro.common.utils.NativeErrorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchDataRequestor {
    /**
     * type 1 posts to albums and type 2 to mv. Any other value reports "wrong type" and returns
     * null without sending.
     */
    public static c.b_2<BaseResponse> fetchBatchData(String fields, String[] ids, int type) {
        BatchDataApi api =
                new c.t.a_2().a("http://openapi.music.example").a().a(c.b.a.a_2.a()).a(c.a.a.i.a()).b().a(BatchDataApi.class);
        List<BatchDataEntity> list = new ArrayList<>();
        // Each id becomes one BatchDataEntity; an empty array still sends an empty data list.
        for (String id : ids) {
            list.add(new BatchDataEntity(id));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("fields", fields);
        params.put("data", list);
        if (type == 1) {
            // params goes both as the body and, serialized, through JsonParamBuilder; 300 is sent
            // as the KG-TID header.
            return api.fetchAlbums(300, JsonParamBuilder.newInstance()
                    .setJsonBody(GsonUtils2.toJson(params)).build(), params);
        } else if (type == 2) {
            return api.fetchMvs(300, JsonParamBuilder.newInstance()
                    .setJsonBody(GsonUtils2.toJson(params)).build(), params);
        } else {
            NativeErrorUtil.reportError("wrong type");
            return null;
        }
    }
    private interface BatchDataApi {
        @c.c.o(a = "/kmr/v1/albums")
        c.b_2<BaseResponse> fetchAlbums(@c.c.i(a = "KG-TID") int tid, @u Map<String, String> paramsMap, @c.c.a_2 Map<String, Object> params);

        @c.c.o(a = "/kmr/v1/mv")
        c.b_2<BaseResponse> fetchMvs(@c.c.i(a = "KG-TID") int tid, @u Map<String, String> paramsMap, @c.c.a_2 Map<String, Object> params);
    }
}
