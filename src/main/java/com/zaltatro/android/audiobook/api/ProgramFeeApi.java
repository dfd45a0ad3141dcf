/*
 * Builds a deferred request for an album's fee data and turns the JSON answer into a
 * ProgramAlbumFeeModel. Nothing is sent until the Observable is subscribed, and each subscription
 * sends a fresh GET.
 */
package com.zaltatro.android.audiobook.api;

import com.zaltatro.android.audiobook.entity.ProgramAlbumFeeModel;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/** Asks the audiobook service whether an album's programs are paid for, and how (each program or the album). */
public class ProgramFeeApi {

    static final String URL = "https://longaudio.example/v1/album/fee";

    /**
     * One client shared by every request this class makes.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Runs on subscription; ends in an error when the request fails. */
    public static Observable<ProgramAlbumFeeModel> requestAlbumFee(final int albumId) {
        return Observable.fromCallable(new Callable<ProgramAlbumFeeModel>() {
            @Override
            public ProgramAlbumFeeModel call() throws Exception {
                HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                        .addQueryParameter("album_id", String.valueOf(albumId)).build();
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    // Any non-2xx status or missing body becomes an IOException carrying the
                    // status code, emitted as the Observable's error.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new java.io.IOException("album fee request failed: " + response.code());
                    }
                    JSONObject json = new JSONObject(response.body().string()).optJSONObject("data");
                    if (json == null) {
                        // An answer without a "data" object yields a model with null data and
                        // false.
                        return new ProgramAlbumFeeModel(null, false);
                    }
                    ProgramAlbumFeeModel.Data data = new ProgramAlbumFeeModel.Data();
                    // optInt gives 0 for a missing field, and optString gives an empty string.
                    data.is_pay = json.optInt("is_pay");
                    data.pay_price = json.optInt("pay_price");
                    data.pay_res_type = json.optString("pay_res_type");
                    // The flag is true only when pay_res_type is "audio" in any letter case, so
                    // "AUDIO" gives true and "album" gives false.
                    return new ProgramAlbumFeeModel(data, "audio".equalsIgnoreCase(data.pay_res_type));
                }
            }
        });
    }
}
