/*
 * Posts a batch of actions with the user's id and token as a JSON body, adding client-version and
 * signature query parameters computed from that same map.
 */
package com.zaltatro.android.app.protocol;

import com.google.gson.Gson;
import com.zaltatro.common.entity.ActionResponse;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.RequestBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/** Reports the signed-in user's actions (plays, favourites) so the server can count them. */
public class UploadActionProtocol {

    interface Service {
        @POST
        Observable<ActionResponse> uploadAction(@Url String url, @QueryMap Map<String, String> params, @Body Map<String, Object> body);
    }

    /**
     * A new Retrofit client is built on each call; the returned Observable is cold, so nothing is
     * sent until it is subscribed.
     */
    public Observable<ActionResponse> uploadAction(List<UploadActionEntity> actions) {
        Map<String, Object> map = new HashMap<>();
        map.put("data", actions);
        map.put("userid", EnvironmentHelper.getUserId());
        map.put("token", EnvironmentHelper.getToken());
        // The signature is taken over the Gson form of the map, and the body is serialized by the
        // Gson converter from the same map.
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(Service.class).uploadAction(ApiUrls.toServer("https://kids.example/v1/user/upload_action"), RequestBuilder.create().addClientVer().sign(new Gson().toJson(map)).build(), map);
    }
}
