package com.zaltatro.android.app.player.shortvideo.api;

import c.a.a.i;
import c.c.u;
import c.t;

import com.zaltatro.android.app.config.AppApiKeys;
import com.zaltatro.android.app.player.shortvideo.entity.SvThemeEntity;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.JsonParamBuilder;

import java.util.Map;

public class SvThemeApi {
    interface ThemeService {
        @c.c.f
        rx.e_2<SvThemeEntity> fetchThemes(@u Map<String, String> paramsMap);
    }

    /**
     * The base URL comes only from ConfigManager, with no second value given, unlike the other
     * calls in this package. page is sent as given, with no check on its range.
     */
    public rx.e_2<SvThemeEntity> getThemeVideos(int mixId, long themeId, int page) {
        return new t.a_2().b("playshortVideo")
                .a(ConfigManager.getInstance().getConfig(AppApiKeys.SV_THEME_URL))
                .a(c.b.a.a_2.a())
                .a(i.a())
                .a().b()
                .a(ThemeService.class)
                .fetchThemes(JsonParamBuilder.create().addAppId(new String[]{"appid"})
                                .addClientVer(new String[]{"clientver"})
                                .addUserId("userid")
                                .addToken(new String[]{"token"})
                                .addMid("mid")
                                .put("mixsongid", String.valueOf(mixId) )
                                .put("theme_id", String.valueOf(themeId))
                                .put("page", String.valueOf(page))
                                .build()
                );
    }

}
