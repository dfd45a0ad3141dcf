/*
 * Fetches the slice list for one mix song id. The returned Observable runs a blocking Retrofit
 * call on the io scheduler and sends client, VIP and track parameters in the query, with a JSON
 * request log from SvRequestParams as the body. It emits the parsed SliceListEntity, or null
 * whenever the request or the server result is not usable. Play-record reporting brackets the
 * request: startRecord runs when the Observable is built, then either the response or the
 * IOException is reported.
 */
package com.zaltatro.android.app.player.shortvideo.api;

import android.text.TextUtils;
import android.util.Log;


import com.zaltatro.android.app.config.AppApiKeys;
import com.zaltatro.android.app.player.domain.func.record.PlayRecordReporter;
import com.zaltatro.android.app.player.shortvideo.entity.SliceListEntity;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;
import com.zaltatro.common.utils.KGLog;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.io.IOException;
import java.util.Map;

import rx.schedulers.Schedulers;

public class SliceListApi {
    public rx.Observable<SliceListEntity> getSliceList(final long mixId, final String hash, final String name, final long id, final long duration) {
        // startRecord runs when getSliceList is called, not on subscription, so a caller that
        // subscribes late or never still triggers it.
        PlayRecordReporter.startRecord();
        // just(mixId) feeds the id into map. subscribeOn moves the whole map body, including the
        // synchronous execute below, onto an io thread.
        return rx.Observable.just(mixId)
                .subscribeOn(Schedulers.io())
                .map(new rx.functions.Func1<Long, SliceListEntity>() {
                    @Override
                    public SliceListEntity call(Long aLong) {
                        // Stays null unless every success check passes. RxJava 1 passes that null
                        // to onNext, so subscribers must handle it.
                        SliceListEntity entity = null;
                        Response<SliceListEntity> response;
                        try {
                            SliceListService sliceListService = new Retrofit.Builder()
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                    .baseUrl(ApiUrls.toServer(ApiUrls.getUrl(AppApiKeys.SV_SLICE_LIST_URL, "https://sv-api.example/v2/audio/slice/list")[0]) + "/")
                                    .build()
                                    .create(SliceListService.class);
                            // A VIP type of 65530 is sent as 0; any other value is sent unchanged.
                            int cardType = UserEnvironment.getVipType();
                            if (cardType == 65530) {
                                cardType = 0;
                            }

                            // addUserId is given the key looker here, where the other APIs in this
                            // package use userid.
                            JsonParamBuilder paramsMap = JsonParamBuilder.create()
                                    .addAppId(new String[]{"appid"})
                                    .addClientVer(new String[]{"clientver"})
                                    .addMid("mid")
                                    .addClientTime("clienttime")
                                    .addDfid("dfid")
                                    .put("mixsongid", String.valueOf(aLong))
                                    .addUserId("looker")
                                    .addToken(new String[]{"token"})
                                    .put("vip_type", String.valueOf(cardType))
                                    .put("m_type", String.valueOf(UserEnvironment.getMType()))
                                    .put("hash_128", hash)
                                    .put("need_ads", String.valueOf(0))
                                    .put("timelength_128", String.valueOf(duration));
                            // hash_128 and timelength_128 are put again here. They carry the hash
                            // and duration only when the hash is non-empty and the duration
                            // positive; otherwise they carry an empty hash and "0". For example,
                            // hash "abc" with duration 0 takes the else branch.
                            if (!TextUtils.isEmpty(hash) && duration > 0) {
                                paramsMap.put("hash_128", hash)
                                        .put("timelength_128", String.valueOf(duration));
                            } else {
                                paramsMap.put("hash_128", "")
                                        .put("timelength_128", "0");
                            }
                            // Passing 0 makes the log carry an empty showlist. The same JSON
                            // string goes to buildWithBody for the query and is also sent as the
                            // application/json body.
                            String reqJson = SvRequestParams.buildRequestLogJson(hash, name, id, 0);
                            response = sliceListService
                                    .fetchSliceList(paramsMap.buildWithBody(reqJson), RequestBody.create(MediaType.parse("application/json"), reqJson))
                                    .execute();
                            SliceListEntity body;
                            // The body is kept only for an HTTP success with a non-null body whose
                            // status is 1 and whose data is non-null.
                            if (response.isSuccessful() && (body = response.body()) != null && body.status == 1 && body.data != null) {
                                entity = body;
                            }
                            // The raw response is reported whether or not the checks above passed.
                            PlayRecordReporter.recordResponse(response, aLong);

                        } catch (IOException e) {
                            // Only IOException is caught here. A runtime exception from the call
                            // or from the Gson conversion leaves map and reaches the subscriber
                            // through onError.
                            e.printStackTrace();
                            PlayRecordReporter.recordResult(false, ApiUrls.getErrorInfo(e), aLong);
                            if (KGLog.DEBUG)
                                KGLog.error("xtc_ShortVideoController", "getSvVideoInfo:" + Log.getStackTraceString(e));
                        }
                        return entity;
                    }
                });
    }

    interface SliceListService {
        @POST(".")
        Call<SliceListEntity> fetchSliceList(@QueryMap Map<String, String> paramsMap, @Body RequestBody paramsBody
        );
    }
}
