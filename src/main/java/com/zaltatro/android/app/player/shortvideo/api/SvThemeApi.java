/*
 * Fetches one page of theme videos for a mix song id and theme id. It uses a GET whose parameters
 * all travel in the query string and returns the parsed SvThemeEntity as an Observable that
 * requests on subscription.
 */
package com.zaltatro.android.app.player.shortvideo.api;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.Retrofit;

import com.zaltatro.android.app.config.AppApiKeys;
import com.zaltatro.android.app.player.shortvideo.entity.SvThemeEntity;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;

import java.util.Map;

public class SvThemeApi {
    interface ThemeService {
        @GET(".")
        rx.Observable<SvThemeEntity> fetchThemes(@QueryMap Map<String, String> paramsMap);
    }

    public rx.Observable<SvThemeEntity> getThemeVideos(int mixId, long themeId, int page) {
        return new Retrofit.Builder()
                .baseUrl(ApiUrls.toServer(ConfigManager.getInstance().getConfig(AppApiKeys.SV_THEME_URL)) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ThemeService.class)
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
