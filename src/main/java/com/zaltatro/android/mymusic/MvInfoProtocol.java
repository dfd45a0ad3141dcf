/*
 * Each query builds a fresh Retrofit client on the address ApiUrls.toServer gives, with Gson
 * reading the reply as a JsonObject, and returns a Call that has not been sent, so the caller must
 * execute or enqueue it.
 */
package com.zaltatro.android.mymusic;

import com.google.gson.JsonObject;
import com.zaltatro.common.network.ApiUrls;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Asks the video server about MVs by their ids: the fields named (base, tags) of each. */
class MvInfoProtocol {

    interface MvInfoService {
        @GET("v1/video/mv_info")
        Call<JsonObject> query(@Query("fields") String fields, @Query("ids") String ids, @Query("type") int type);
    }

    static Call<JsonObject> query(String fields, String[] ids, int type) {
        MvInfoService service = new Retrofit.Builder()
                .baseUrl(ApiUrls.toServer("https://mvinfo.musicapp.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MvInfoService.class);
        // The ids go as one comma-joined parameter: {"12", "34"} is sent as ids=12,34.
        return service.query(fields, android.text.TextUtils.join(",", ids), type);
    }
}
