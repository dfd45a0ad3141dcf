/*
 * Builds a signed GET carrying the device id and name plus the entries RequestBuilder adds, and
 * returns an Observable of the Gson-parsed DeviceEqResult.
 */
package com.zaltatro.android.app.eq.api;

import com.google.gson.Gson;
import com.zaltatro.android.app.eq.entity.DeviceEqResult;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/** Asks the server for the sound effect tuned for a connected audio device, by its name. */
public class DeviceEqProtocol {

    interface Service {
        @GET
        Observable<DeviceEqResult> request(@Url String url, @QueryMap Map<String, String> params);
    }

    public static Observable<DeviceEqResult> request(String deviceId, String deviceName) {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("device_name", deviceName);
        // The signature is computed from the JSON of device_id and device_name only, since the map
        // holds just those two at this point. Moving this line after other puts would change what
        // gets signed.
        params.putAll(RequestBuilder.create().addClientVer().sign(new Gson().toJson(params)).build());
        // A new Retrofit and service are built on each call, and nothing is sent until the
        // Observable is subscribed.
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(Service.class).request(ApiUrls.toServer("https://kids.example/v1/eq/device"), params);
    }
}
