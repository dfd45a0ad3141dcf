package com.zaltatro.android.app.player.shortvideo.api;

import c.a.a.i;
import c.c.o;
import c.t;

import com.zaltatro.android.app.config.AppApiKeys;
import com.zaltatro.android.app.player.shortvideo.entity.SvLiveEntity;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;

import java.util.Map;

public class SvLiveApi {
    /**
     * pids is forwarded as a single value. The service is rebuilt on every call.
     */
    public rx.e_2<SvLiveEntity> getLiveInfo(String pids) {
        return new t.a_2().b("playshortVideo")
                .a(ApiUrls.getUrl(AppApiKeys.SV_LIVE_INFO_URL, "http://live-api.example/shortvideo/listen-focus/live/info/batch"))
                .a(c.b.a.a_2.a())
                .a(i.a())
                .a().b()
                .a(LiveInfoService.class)
                .fetchLiveInfo(JsonParamBuilder.create().addAppId(new String[]{"appid"})
                        .addClientVer(new String[]{"clientver"})
                        .addToken(new String[]{"token"})
                        .addMid("mid")
                        .put("pids", pids)
                        .build());
    }

    interface LiveInfoService {
        @c.c.e_2
        @o
        rx.e_2<SvLiveEntity> fetchLiveInfo(@c.c.d_2 Map<String, String> paramsMap);
    }
}
