package com.zaltatro.android.app.video.newHttp;

import com.zaltatro.android.app.video.newHttp.api.ChildApi;
import com.zaltatro.android.app.video.newHttp.api.LikeApi;
import com.zaltatro.android.app.video.newHttp.api.SchoolApi;
import com.zaltatro.android.app.video.newHttp.api.SearchApi;
import com.zaltatro.android.app.video.newHttp.client.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The kids pages' way to newHttp's Retrofit interfaces: each accessor hands out one instance of
 * an interface, made on first use by RetrofitClient's signed client. The kids API (ChildApi)
 * serves the opus, course, user, sing and game calls; the others their own.
 */
public class VideoApi {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    static synchronized <S> S service(Class<S> type) {
        Object service = services.get(type);
        if (service == null) {
            service = RetrofitClient.getRetrofit().create(type);
            services.put(type, service);
        }
        return type.cast(service);
    }

    public static ChildApi getInstance() {
        return service(ChildApi.class);
    }

    public static ChildApi getService() {
        return getInstance();
    }

    public static ChildApi getSingService() {
        return getInstance();
    }

    public static ChildApi getUserService() {
        return getInstance();
    }

    public static ChildApi worksApi() {
        return getInstance();
    }

    public static com.zaltatro.android.app.video.newHttp.api.VideoApi getOpusService() {
        return service(com.zaltatro.android.app.video.newHttp.api.VideoApi.class);
    }

    public static LikeApi likeApi() {
        return service(LikeApi.class);
    }

    public static SearchApi getSearchApi() {
        return service(SearchApi.class);
    }

    public static SchoolApi getClassApi() {
        return service(SchoolApi.class);
    }
}
