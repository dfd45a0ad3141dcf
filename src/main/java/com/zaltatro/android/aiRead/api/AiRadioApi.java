/*
 * Declares the Retrofit calls for the AI radio feature as RxJava 1 Observables. Every path is ".",
 * so each request goes to the base URL itself, and only the query map (plus the JSON body for
 * POSTs) tells the server which operation is meant. Nothing is sent until an Observable is
 * subscribed, and callers choose the threads, as the presenter in this document does with the IO
 * scheduler. Reads return feature-specific models, while most write calls share
 * ModifyOpusCommModel and the submit calls share AiRadioCommModel.
 */
package com.zaltatro.android.aiRead.api;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;

import com.zaltatro.android.aiRead.detailpage.entity.AIRadioDetailInfoModel;
import com.zaltatro.android.aiRead.detailpage.entity.AIRadioOpusListModel;
import com.zaltatro.android.aiRead.entity.AINavFlowListModel;
import com.zaltatro.android.aiRead.entity.AIOpusBgMusicListModel;
import com.zaltatro.android.aiRead.entity.AIOpusCollectionModel;
import com.zaltatro.android.aiRead.entity.AIOpusDetailModel;
import com.zaltatro.android.aiRead.entity.AIRadioMakeModel;
import com.zaltatro.android.aiRead.entity.AiRadioCommModel;
import com.zaltatro.android.aiRead.entity.ModifyOpusCommModel;
import com.zaltatro.android.aiRead.entity.QueryUserPuslishModel;
import com.zaltatro.android.audiobook.entity.AIRadioTypeEntity;
import com.zaltatro.android.audiobook.entity.AIReadRadioUserListBean;
import com.zaltatro.android.audiobook.entity.AudioBookAIReadRadioListModel;
import com.zaltatro.android.audiobook.entity.ReportEntity;
import com.zaltatro.android.audiobook.entity.SearchProgramData;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import java.util.Map;

/**
 * Read calls take only query parameters. Write calls also take a body, which their header string
 * declares as UTF-8 JSON, so the request body must hold JSON text.
 */
public interface AiRadioApi {


    /**
     * Retrofit rejects a null urlParam map, or a null key or value inside it, with an
     * IllegalArgumentException, and this holds for every method here.
     */
    @GET(".")
    Observable<AIRadioOpusListModel> getOpusList(@QueryMap Map<String, String> urlParam);

    /**
     * The fixed Content-Type header replaces whatever media type the RequestBody was built with.
     * Retrofit rejects a null body before any request is made.
     */
    @POST(".")
    @Headers("Content-Type:application/json; charset=UTF-8")
    Observable<AiRadioCommModel> submitOpus(@QueryMap Map<String, String> urlParam, @Body RequestBody param);

    @GET(".")
    Observable<AIRadioDetailInfoModel> getRadioDetail(@QueryMap Map<String, String> urlParam);

    @POST(".")
    @Headers("Content-Type:application/json; charset=UTF-8")
    Observable<AiRadioCommModel> submitRadioAction(@QueryMap Map<String, String> urlParam, @Body RequestBody param);

    @GET(".")
    Observable<AIOpusBgMusicListModel> getBgMusicList(@QueryMap Map<String, String> urlParam);

    @POST(".")
    @Headers("Content-Type:application/json; charset=UTF-8")
    Observable<AiRadioCommModel> submitBgMusic(@QueryMap Map<String, String> urlParam, @Body RequestBody param);

    /**
     * Returns the same model type as getCollectionList, so the two differ only in what the query
     * map asks the server for.
     */
    @GET(".")
    Observable<AIOpusCollectionModel> getOpusCollection(@QueryMap Map<String, String> urlParam);

    @POST(".")
    @Headers("Content-Type:application/json; charset=UTF-8")
    Observable<ModifyOpusCommModel> modifyOpusCollection(@QueryMap Map<String, String> urlParam, @Body RequestBody param);

    @GET(".")
    Observable<AIOpusCollectionModel> getCollectionList(@QueryMap Map<String, String> urlParam);


    @POST(".")
    @Headers("Content-Type:application/json; charset=UTF-8")
    Observable<ModifyOpusCommModel> modifyCollection(@QueryMap Map<String, String> urlParam, @Body RequestBody param);

    @GET(".")
    Observable<AINavFlowListModel> getNavFlowList(@QueryMap Map<String, String> urlParam);

    /**
     * Uses POST with a body even though it returns query results, so its request data can travel
     * in the JSON body as well as in the query map.
     */
    @POST(".")
    @Headers("Content-Type:application/json; charset=UTF-8")
    Observable<QueryUserPuslishModel> queryUserPublish(@QueryMap Map<String, String> urlParam, @Body RequestBody param);

    @GET(".")
    Observable<AudioBookAIReadRadioListModel> getRadioList(@QueryMap Map<String, String> urlParam);

    @POST(".")
    @Headers("Content-Type:application/json; charset=UTF-8")
    Observable<ModifyOpusCommModel> modifyRadio(@QueryMap Map<String, String> urlParam, @Body RequestBody param);

    @GET(".")
    Observable<ReportEntity> getReport(@QueryMap Map<String, String> urlParam);

    @POST(".")
    @Headers("Content-Type:application/json; charset=UTF-8")
    Observable<ModifyOpusCommModel> modifyReport(@QueryMap Map<String, String> urlParam, @Body RequestBody param);


    /**
     * Has the same return type as getUserListPage, so only the query map tells the two requests
     * apart.
     */
    @GET(".")
    Observable<AIReadRadioUserListBean> getUserList(@QueryMap Map<String, String> urlParam);

    @POST(".")
    @Headers("Content-Type:application/json; charset=UTF-8")
    Observable<ModifyOpusCommModel> modifyUserList(@QueryMap Map<String, String> urlParam, @Body RequestBody param);

    @GET(".")
    Observable<AIReadRadioUserListBean> getUserListPage(@QueryMap Map<String, String> urlParam);

    @POST(".")
    @Headers("Content-Type:application/json; charset=UTF-8")
    Observable<ModifyOpusCommModel> modifyUserListPage(@QueryMap Map<String, String> urlParam, @Body RequestBody param);


    @GET(".")
    Observable<AIRadioTypeEntity> getRadioTypes(@QueryMap Map<String, String> urlParam);

    @POST(".")
    @Headers("Content-Type:application/json; charset=UTF-8")
    Observable<ModifyOpusCommModel> modifyRadioTypes(@QueryMap Map<String, String> urlParam, @Body RequestBody param);



    @GET(".")
    Observable<AIOpusDetailModel> getOpusDetail(@QueryMap Map<String, String> urlParam);

    /**
     * Unlike the other writes, returns AIRadioMakeModel rather than a shared status model.
     */
    @POST(".")
    @Headers("Content-Type:application/json; charset=UTF-8")
    Observable<AIRadioMakeModel> makeRadio(@QueryMap Map<String, String> urlParam, @Body RequestBody param);

    @GET(".")
    Observable<SearchProgramData> searchPrograms(@QueryMap Map<String, String> urlParam);


    @POST(".")
    @Headers("Content-Type:application/json; charset=UTF-8")
    Observable<ModifyOpusCommModel> modifyPrograms(@QueryMap Map<String, String> urlParam, @Body RequestBody param);


    /**
     * Wrapping the body in Response means an HTTP error status arrives through onNext instead of
     * onError, and the headers stay readable. This is the type AudioFileUtil.getContentType takes.
     * The OkHttp ResponseBody must be closed after it is read.
     */
    @POST(".")
    @Headers("Content-Type:application/json; charset=UTF-8")
    Observable<Response<ResponseBody>> uploadAudio(@QueryMap Map<String, String> urlParam, @Body RequestBody param);


}
