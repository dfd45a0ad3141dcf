/*
 * Builds a Retrofit client on each call against a base URL read from app config. It attaches the
 * shared app, client, user, token and mid parameters plus the song hash, theme id and page, and
 * returns the theme response as an RxJava Observable.
 */
package com.zaltatro.android.app.player.shortvideo.api;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.Retrofit;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.player.shortvideo.entity.SvThemeEntity;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.RequestBuilder;

import java.util.Map;

public class ShortVideoThemeLoader {
    public rx.Observable<SvThemeEntity> fetchTheme(int hash, long id, int page) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // A "/" is appended because Retrofit requires a base URL ending in a slash. The "."
        // endpoint on ThemeService then resolves to that base URL itself, so all data travels in
        // the query string.
        ThemeService requestService = builder
                .baseUrl(ApiUrls.toServer(ConfigManager.getInstance().getConfig(AppConfigKeys.SHORT_VIDEO_THEME_URL)) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ThemeService.class);
        RequestBuilder rb = RequestBuilder.create().addAppId(new String[]{"appid"})
                .addClientVer(new String[]{"clientver"})
                .addUserId("userid")
                .addToken(new String[]{"token"})
                .addMid("mid");
        rb.put("mixsongid", String.valueOf(hash));
        rb.put("theme_id", String.valueOf(id));
        rb.put("page", String.valueOf(page));
        // Nothing is sent here; the request runs only when the returned Observable is subscribed.
        return requestService.getTheme(rb.build());
    }

    interface ThemeService {
        @GET(".")
        rx.Observable<SvThemeEntity> getTheme(@QueryMap Map<String, String> param);
    }
}
