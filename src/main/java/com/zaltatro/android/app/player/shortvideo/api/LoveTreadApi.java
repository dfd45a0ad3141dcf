package com.zaltatro.android.app.player.shortvideo.api;

import c.a.a.i;
import c.c.o;
import c.c.u;
import c.t;

import com.zaltatro.android.app.config.AppApiKeys;
import com.zaltatro.android.app.player.shortvideo.entity.LoveAndTreadEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SvCommonEntity;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;

import java.util.Map;

public class LoveTreadApi {
    interface LoveTreadService {
        @o
        rx.e_2<SvCommonEntity> addLove(@u Map<String, String> paramMap);

        @o
        rx.e_2<SvCommonEntity> deleteLove(@u Map<String, String> paramMap);

        @o
        rx.e_2<SvCommonEntity> addTread(@u Map<String, String> paramMap);

        @o
        rx.e_2<SvCommonEntity> deleteTread(@u Map<String, String> paramsMap);
    }


    /**
     * Shared by all four calls, so adding and removing a love or tread send the same fields. Only
     * themeId is converted to a string here; the other fields are passed as they are.
     */
    private Map<String, String> buildParams(LoveAndTreadEntity entity) {
        JsonParamBuilder paramsBuilder = JsonParamBuilder.create().addAppId(new String[]{"appid"})
                .addClientVer(new String[]{"clientver"})
                .addUserId("userid")
                .addToken(new String[]{"token"})
                .addMid("mid")
                .put("video_id", entity.videoId)
                .put("mixsongid", entity.mixId)
                .put("slice_id", entity.sliceId)
                .put("theme_id", String.valueOf(entity.themeId))
                .put("tag_id", entity.tagId)
                .put("vstr_id", entity.vstr_id);
        return paramsBuilder.build();
    }

    /**
     * The four calls differ only in the config key and the service method.
     */
    public rx.e_2<SvCommonEntity> addLove(LoveAndTreadEntity entity) {
        return new t.a_2().b("playshortVideo")
                .a(i.a())
                .a(ApiUrls.getUrl(AppApiKeys.SV_LOVE_ADD_URL, "https://sv-api.example/v1/love/video/add"))
                .a(c.b.a.a_2.a())
                .a()
                .b()
                .a(LoveTreadService.class)
                .addLove(buildParams(entity));
    }

    public rx.e_2<SvCommonEntity> deleteLove(LoveAndTreadEntity entity) {
        return new t.a_2().b("playshortVideo")
                .a(i.a())
                .a(ApiUrls.getUrl(AppApiKeys.SV_LOVE_DELETE_URL, "https://sv-api.example/v1/love/video/delete"))
                .a(c.b.a.a_2.a())
                .a()
                .b()
                .a(LoveTreadService.class)
                .deleteLove(buildParams(entity));
    }

    public rx.e_2<SvCommonEntity> addTread(LoveAndTreadEntity entity) {
        return new t.a_2().b("playshortVideo")
                .a(i.a())
                .a(ApiUrls.getUrl(AppApiKeys.SV_TREAD_ADD_URL, "https://sv-api.example/v1/tread/video/add"))
                .a(c.b.a.a_2.a())
                .a()
                .b()
                .a(LoveTreadService.class)
                .addTread(buildParams(entity));
    }

    public rx.e_2<SvCommonEntity> deleteTread(LoveAndTreadEntity entity) {
        return new t.a_2().b("playshortVideo")
                .a(i.a())
                .a(ApiUrls.getUrl(AppApiKeys.SV_TREAD_DELETE_URL, "https://sv-api.example/v1/tread/video/delete"))
                .a(c.b.a.a_2.a())
                .a()
                .b()
                .a(LoveTreadService.class)
                .deleteTread(buildParams(entity));
    }
}
