package com.zaltatro.android.app.player.shortvideo.api;

import c.a.a.i;
import c.c.o;
import c.c.u;
import c.t;

import com.google.gson.JsonArray;
import com.zaltatro.android.app.config.AppApiKeys;
import com.zaltatro.android.app.player.shortvideo.entity.SvCommonEntity;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;

import java.util.Map;

public class GatherPlayApi {
    interface GatherPlayService {
        @o
        rx.e_2<SvCommonEntity> playGather(@u Map<String, String> paramsMap, @c.c.a_2 Object object);
    }

    /**
     * The id list is passed to the service on its own, separate from the parameter map.
     */
    public rx.e_2<SvCommonEntity> playGatherVideos(JsonArray videoIdList) {
        return new t.a_2().b("playshortVideo")
                .a(ApiUrls.getUrl(AppApiKeys.SV_GATHER_PLAY_URL, "https://sv-api.example/v1/gather/video/play"))
                .a(c.b.a.a_2.a())
                .a(i.a())
                .a().b()
                .a(GatherPlayService.class)
                .playGather(JsonParamBuilder.create().addAppId(new String[]{"appid"})
                                .addUserId("userid")
                                .addClientVer(new String[]{"clientver"})
                                .addToken(new String[]{"token"})
                                .addMid("mid")
                                .build(),
                        videoIdList);
    }
}
