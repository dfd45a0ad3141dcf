package com.zaltatro.android.app.player.shortvideo.api;

import c.a.a.i;
import c.c.u;
import c.t;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.player.shortvideo.entity.SvThemeEntity;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.RequestBuilder;

import java.util.Map;

public class ShortVideoThemeLoader {
    /**
     * hash is sent as mixsongid, alongside theme_id and page. The base URL comes from the
     * SHORT_VIDEO_THEME_URL config value.
     */
    public rx.e_2<SvThemeEntity> fetchTheme(int hash, long id, int page) {
        t.a_2 builder = new t.a_2();
        ThemeService requestService = builder.b("playshortVideo")
                .a(ConfigManager.getInstance().getConfig(AppConfigKeys.SHORT_VIDEO_THEME_URL))
                .a(c.b.a.a_2.a())
                .a(i.a())
                .a()
                .b()
                .a(ThemeService.class);
        // The common request parameters are added by name before the call-specific ones.
        RequestBuilder rb = RequestBuilder.create().addAppId(new String[]{"appid"})
                .addClientVer(new String[]{"clientver"})
                .addUserId("userid")
                .addToken(new String[]{"token"})
                .addMid("mid");
        rb.put("mixsongid", String.valueOf(hash));
        rb.put("theme_id", String.valueOf(id));
        rb.put("page", String.valueOf(page));
        return requestService.getTheme(rb.build());
    }

    interface ThemeService {
        @c.c.f_2
        rx.e_2<SvThemeEntity> getTheme(@u Map<String, String> param);
    }
}
