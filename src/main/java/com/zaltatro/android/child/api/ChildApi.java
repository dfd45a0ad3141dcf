/*
 * Builds and returns the network requests for the children's features: voice diaries, baby
 * profile, recommendations, tasks, recitation, game payments, sing works and video search. Each
 * method collects its parameters with RequestBuilder or a HashMap, builds a fresh Retrofit with
 * Gson conversion and the RxJava 1 call adapter, and calls one method of the nested ChildService
 * interface with an endpoint URL passed through ApiUrls.toServer. GET calls carry everything in
 * the query map and are mostly signed with no body text. POST calls that have a body send it as
 * JSON beside a separate query map, and that query map's sign step is given the body's JSON text.
 * Nothing runs here except in reportLoginEvent: callers get a cold Observable, which makes the
 * request on each subscription, or an unexecuted Call. The only shared state is the static Gson,
 * plus DomainManager, which searchVideo initialises on demand.
 */
package com.zaltatro.android.child.api;

import retrofit2.http.Body;
import android.text.TextUtils;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Url;
import com.zaltatro.common.network.ApiUrls;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import com.zaltatro.android.ugc.upload.entity.DownloadUrlResponse;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.miniapp.utils.MiniAppResponseUtils;
import com.zaltatro.android.app.video.newHttp.DomainManager;
import com.zaltatro.android.child.entity.ReciteResultEntity;
import com.zaltatro.android.child.entity.ReportRecommendEntity;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.recite.RecitePlaylistResponse;
import com.zaltatro.android.child.sing.SingWorkDetailConverterFactory;
import com.zaltatro.android.child.task.entity.TaskRewardEntity;
import com.zaltatro.android.child.task.entity.TaskSubmitResponse;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.useraccount.utils.AesUtils;
import com.zaltatro.common.useraccount.utils.UserAccountUtils;
import com.zaltatro.common.useraccount.utils.RandomKeyUtils;
import com.zaltatro.common.useraccount.utils.RsaUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.fanxing.ums.util.UmsThrottle;

import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class ChildApi {
    /**
     * Shared default-configured Gson that turns Map<String, Object> bodies into the JSON text
     * handed to sign. GsonConverterFactory.create() also wraps a default Gson, so the signed text
     * and the sent body come from the same map serialised the same way. Gson instances are
     * thread-safe, so concurrent callers may share this one.
     */
    private static Gson gson = new Gson();

    /**
     * The page number is passed through unchecked, and the page size is fixed at 20. Every
     * parameter, the signature included, travels in the query string of a GET.
     */
    public static Observable<VoiceListResponse> getVoiceList(int page) {
        Map<String, String> map = RequestBuilder.create().put("page", page)
                .put("page_size", 20)
                .put("plat", DisplayUtils.getPlatform(KGCommonApplication.getContext()))
                .put("kguid", EnvironmentHelper.getUserId()).addMid().addToken().addUuid().addClientTime().addAppId().addClientVer()
                .sign((String) null).build();
        // Retrofit's builder refuses to build without a base URL. Every ChildService method takes
        // an @Url argument, and an absolute URL given there replaces this base. A new Retrofit and
        // service proxy are created on every call, so no client state carries over between
        // requests.
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).fetchVoiceList(ApiUrls.toServer("https://content.example/v1/voice_diary/index"), map);
    }

    /**
     * Same query-only signed GET shape as getVoiceList, but without paging and without
     * addClientTime. The caller's type value is sent unchanged.
     */
    public static Observable<DefaultInfoResponse> getDefaultInfo(int type) {
        Map<String, String> map = RequestBuilder.create()
                .put("plat", DisplayUtils.getPlatform(KGCommonApplication.getContext()))
                .put("kguid", EnvironmentHelper.getUserId())
                .put("type", type)
                .addMid().addToken().addUuid().addAppId().addClientVer().sign((String) null).build();
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).fetchDefaultInfo(ApiUrls.toServer("https://content.example/v1/voice_diary/default_info"), map);
    }

    /**
     * Identity fields and the diary content go in the JSON body. The query map holds only the
     * client version and the signature. The duration is passed as a long, in whatever unit the
     * caller uses.
     */
    public static Observable<PostDiaryResponse> postDiary(String text, String voiceMixId, long duration) {
        Map<String, String> params = RequestBuilder.create()
                .put("plat", DisplayUtils.getPlatform(KGCommonApplication.getContext()))
                .addMid().addUuid().addToken()
                .put("kguid", EnvironmentHelper.getUserId()).addClientVer().addAppId()
                .put("text", text)
                .put("voice", voiceMixId)
                .put("duration", duration)
                .build();

        // The signature is built from the JSON text of params, and the same params map is then
        // sent as the body. Any change to params after this line would make the signed text and
        // the sent body differ.
        Map<String, String> params1 = RequestBuilder.create().addClientVer().sign(MiniAppResponseUtils.toJsonObject(params).toString()).build();
        Observable<PostDiaryResponse> e = new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).postDiary(ApiUrls.toServer("https://content.example/v1/voice_diary/save"), params1, params);
        return e;
    }

    /**
     * Follows postDiary's two-map pattern: a body with identity fields and the diary id, plus a
     * query map holding only the client version and the signature over that body.
     */
    public static Observable<CommonResponse> deleteDiary(int id) {
        Map<String, String> params = RequestBuilder.create()
                .put("plat", DisplayUtils.getPlatform(KGCommonApplication.getContext()))
                .put("kguid", EnvironmentHelper.getUserId()).addMid().addUuid().addToken().addClientVer().addAppId()
                .put("id", id)
                .build();
        Map<String, String> params1 = RequestBuilder.create().addClientVer().sign(MiniAppResponseUtils.toJsonObject(params).toString()).build();
        Observable<CommonResponse> e = new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).deleteDiary(ApiUrls.toServer("https://content.example/v1/voice_diary/delete"), params1, params);
        return e;
    }


    /**
     * The result is left as a raw Response<ResponseBody>. With the RxJava adapter, this form emits
     * a value for non-2xx HTTP answers instead of an error, so the caller must check the status
     * code and parse the body itself.
     */
    public static Observable<Response<ResponseBody>> getBabyInfo() {
        Map<String, String> map = RequestBuilder.create()
                .addAppId()
                .put("userid", EnvironmentHelper.getUserId())
                .addClientVer().sign((String) null).build();
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).fetchBabyInfo(ApiUrls.toServer("https://kids.example/v1/baby/info"), map);
    }

    /**
     * The body carries the id, user id and client version. The query map is built inline with the
     * app id, the client version and a signature over the body's JSON.
     */
    public static Observable<CommonResponse> deleteBaby(int id) {
        Map<String, String> map = RequestBuilder.create()
                .put("id", id)
                .put("userid", EnvironmentHelper.getUserId())
                .addClientVer().build();
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).deleteBaby(ApiUrls.toServer("https://kids.example/v1/baby/delete"), RequestBuilder.create().addAppId().addClientVer()
                        .sign(MiniAppResponseUtils.toJsonObject(map).toString()).build(), map);
    }

    /**
     * The body holds only the user id, and the query map holds nothing but the signature over that
     * body.
     */
    public static Observable<CommonResponse> reportKidUser() {
        Map<String, String> map = RequestBuilder.create().put("user_id", EnvironmentHelper.getUserId())
                .build();
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).reportKidUser(ApiUrls.toServer("https://content.example/v1/kid_user/report"), RequestBuilder.create().sign(MiniAppResponseUtils.toJsonObject(map).toString()).build(), map);
    }

    /**
     * Fire-and-forget. enqueue sends the request in the background and returns at once, and both
     * callbacks are empty, so success, HTTP errors and network failures are all dropped without a
     * trace.
     */
    public static void reportLoginEvent() {
        reportLogin().enqueue(new retrofit2.Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Returns an unexecuted Call. A Retrofit Call can run only once, through execute or enqueue;
     * to retry, clone it or call this method again. The source value 3 is fixed.
     */
    public static Call<CommonResponse> reportLogin(){
        Map<String, String> map = RequestBuilder.create().put("userid", EnvironmentHelper.getUserId())
                .addClientVer()
                .put("source", 3)
                .build();
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class)
                .reportLogin(ApiUrls.toServer("https://kids.example/v1/event/login"), RequestBuilder.create().sign(MiniAppResponseUtils.toJsonObject(map).toString()).build(), map);
    }

    /**
     * A Map<String, Object> is used so the entity list is serialised by Gson as a nested JSON
     * array in the body rather than flattened to strings. Because sign and the converter serialise
     * the same HashMap instance with default Gson, both see the same key order.
     */
    public static Observable<CommonResponse> uploadRecommendActions(List<ReportRecommendEntity> dataList) {
        Map<String, Object> map = new HashMap<>();
        map.put("data", dataList);
        map.put("kugouid", EnvironmentHelper.getUserId());
        map.put("clienttoken", EnvironmentHelper.getToken());
        map.put("biztype", "childsong");
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).uploadRecommendActions(ApiUrls.toServer("https://content.example/v1/recommend/upload_action"), RequestBuilder.create().addClientVer().sign(gson.toJson(map)).build(), map);
    }

    /**
     * Requests a fixed page size of 10 through a signed GET.
     */
    public static Observable<RecommendListResponse> getRecommendList() {
        Map<String, String> map = RequestBuilder.create().addAppId()
                .put("pagesize", 10)
                .put("kguid", EnvironmentHelper.getUserId())
                .addClientVer().sign((String) null).build();
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).fetchRecommendList(ApiUrls.toServer("https://content.example/v1/recommend/list"), map);
    }

    /**
     * This hits the same endpoint as getRecommendList but sends no pagesize and returns the Call
     * form. Keep the two in step when parameters change.
     */
    public static Call<RecommendListResponse> getRecommendListCall() {
        Map<String, String> map = RequestBuilder.create().addAppId()
                .put("kguid", EnvironmentHelper.getUserId())
                .addClientVer().sign((String) null).build();
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).fetchRecommendListCall(ApiUrls.toServer("https://content.example/v1/recommend/list"), map);
    }

    /**
     * Only the four reward fields go in the body. The user id, client version and app id travel in
     * the query beside the signature over that body. rewardEntity must not be null, or its first
     * field read throws before any request is built.
     */
    public static Observable<TaskSubmitResponse> submitTask(TaskRewardEntity rewardEntity) {
        Map<String, String> map = RequestBuilder.create().put("taskid", rewardEntity.taskId)
                .put("time_length", rewardEntity.timeLength)
                .put("t_code", rewardEntity.tCode)
                .put("event_id", rewardEntity.eventId)
                .build();
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).submitTask(ApiUrls.toServer("https://tasks.example/children/v1/task/submit"), 
                        RequestBuilder.create().put("userid", EnvironmentHelper.getUserId())
                                .addClientVer().addAppId()
                                .sign(MiniAppResponseUtils.toJsonObject(map).toString())
                                .build(), map);
    }

    /**
     * Signed GET whose only resource-specific parameter is the fixed resource_type 113.
     */
    public static Observable<RecitePlaylistResponse> getReciteCollection() {
        Map<String, String> map = RequestBuilder.create().addAppId()
                .put("resource_type", 113)
                .addClientVer().sign((String) null).build();
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).fetchReciteCollection(ApiUrls.toServer("https://content.example/v1/kid_resource/collection"), map);
    }

    /**
     * The body carries the source text and the user's text along with the audio hash and the song
     * id. The query holds only the client version and the signature over that body.
     */
    public static Observable<ReciteScoreResponse> calculateRecite(String sourceText, String userText, String audioHash, String id) {
        Map<String, String> map = RequestBuilder.create()
                .put("plat", DisplayUtils.getPlatform(KGCommonApplication.getContext()))
                .addMid().addUuid().addToken().put("kguid", EnvironmentHelper.getUserId())
                .addClientVer()
                .addAppId()
                .put("source_text", sourceText)
                .put("user_text", userText)
                .put("audio_hash", audioHash)
                .put("mixsong_id", id)
                .build();
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).calculateRecite(ApiUrls.toServer("https://content.example/v1/song_read/calculate"), RequestBuilder.create().addClientVer().sign(MiniAppResponseUtils.toJsonObject(map).toString()).build(), map);
    }

    /**
     * Although this only reads data, the endpoint is called with POST, and the id travels in the
     * signed JSON body rather than the query.
     */
    public static Observable<ReciteInfoResponse> getReciteInfo(String id) {
        Map<String, String> map = RequestBuilder.create()
                .put("plat", DisplayUtils.getPlatform(KGCommonApplication.getContext()))
                .addMid().addUuid().addToken().put("kguid", EnvironmentHelper.getUserId()).addClientVer().addAppId()
                .put("id", id)
                .build();
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).getReciteInfo(ApiUrls.toServer("https://content.example/v1/song_read/info"), RequestBuilder.create().addClientVer().sign(MiniAppResponseUtils.toJsonObject(map).toString()).build(), map);
    }

    /**
     * Observable twin of getReciteSongListCall. Both build the same parameters for the same URL,
     * so a change to one must be made in the other.
     */
    public static Observable<ReciteSongListResponse> getReciteSongList(String id, int type) {
        Map<String, String> map = RequestBuilder.create()
                .put("plat", DisplayUtils.getPlatform(KGCommonApplication.getContext()))
                .addMid().addUuid().addToken().put("kguid", EnvironmentHelper.getUserId())
                .addClientVer().addAppId()
                .put("type", type)
                .put("resource_id", id)
                .build();
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).fetchReciteSongList(ApiUrls.toServer("https://content.example/v1/song_read/song_list"), RequestBuilder.create().addClientVer().sign(MiniAppResponseUtils.toJsonObject(map).toString()).build(), map);
    }

    /**
     * Call form of getReciteSongList for callers that execute synchronously or enqueue by hand.
     * The parameters are identical.
     */
    public static Call<ReciteSongListResponse> getReciteSongListCall(String id, int type) {
        Map<String, String> map = RequestBuilder.create()
                .put("plat", DisplayUtils.getPlatform(KGCommonApplication.getContext()))
                .addMid().addUuid().addToken().put("kguid", EnvironmentHelper.getUserId())
                .addClientVer().addAppId()
                .put("type", type)
                .put("resource_id", id)
                .build();
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).fetchReciteSongListCall(ApiUrls.toServer("https://content.example/v1/song_read/song_list"), RequestBuilder.create().addClientVer().sign(MiniAppResponseUtils.toJsonObject(map).toString()).build(), map);
    }

    /**
     * Sends only identity and client fields; the body has no filter or paging keys.
     */
    public static Observable<ReciteListResponse> getReciteList() {
        Map<String, String> map = RequestBuilder.create()
                .put("plat", DisplayUtils.getPlatform(KGCommonApplication.getContext()))
                .addMid().addUuid().addToken().put("kguid", EnvironmentHelper.getUserId())
                .addClientVer().addAppId()
                .build();
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).fetchReciteList(ApiUrls.toServer("https://content.example/v1/song_read/list"), RequestBuilder.create().addClientVer().sign(MiniAppResponseUtils.toJsonObject(map).toString()).build(), map);
    }

    /**
     * Missing values get defaults before sending. An empty or null score becomes "0", and an empty
     * or null mark text becomes a single space rather than an empty string. A null image URL
     * becomes "", and the bucket is a fixed literal. Unlike most bodies here, the user id goes
     * under the key userid, not kguid.
     */
    public static Observable<SaveReciteResponse> submitRecite(ReciteResultEntity entity) {
        Map<String, String> map = RequestBuilder.create().put("plat", DisplayUtils.getPlatform(KGCommonApplication.getContext()))
                .addMid()
                .addUuid()
                .addToken()
                .put("userid", EnvironmentHelper.getUserId())
                .addClientVer()
                .addAppId()
                .put("song_id", entity.mixsongId)
                .put("course_id", entity.courseId)
                .put("task_id", entity.taskId)
                .put("system_score", TextUtils.isEmpty(entity.score) ? "0" : entity.score)
                .put("audio_hash", entity.audioHash)
                .put("audio_file", entity.audioFile)
                .put("bucket", "kugoukid")
                .put("duration", entity.duration)
                .put("wrongly_word", entity.wronglyWord)
                .put("integrity", entity.integrity)
                .put("accuracy", entity.accuracy)
                .put("mark_text", TextUtils.isEmpty(entity.markTxt) ? " " : entity.markTxt)
                .put("imgurl", entity.imgUrl == null ? "" : entity.imgUrl)
                .put("source_text", entity.sourceText)
                .put("user_text", entity.userText)
                .build();
        // Posts to the kids host rather than the content host that the other recitation calls use.
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).submitRecite(ApiUrls.toServer("https://kids.example/v1/read/submit"), RequestBuilder.create().addClientVer().sign(MiniAppResponseUtils.toJsonObject(map).toString()).build(), map);
    }

    /**
     * Uses the same signed-body pattern as the other recitation calls and sends the record id as
     * its only item-specific field.
     */
    public static Observable<DeleteReciteResponse> deleteRecite(int id) {
        Map<String, String> map = RequestBuilder.create().put("plat", DisplayUtils.getPlatform(KGCommonApplication.getContext()))
                .addMid()
                .addUuid()
                .addToken()
                .put("kguid", EnvironmentHelper.getUserId())
                .addClientVer()
                .addAppId()
                .put("id", id)
                .build();
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).deleteRecite(ApiUrls.toServer("https://content.example/v1/song_read/delete"), RequestBuilder.create().addClientVer().sign(MiniAppResponseUtils.toJsonObject(map).toString()).build(), map);
    }

    public static Observable<GameOrderReponse> getGameOrder(String orderId, boolean isStaging) {
        // The staging flag only swaps the host; the path and order id stay the same.
        String host = "api.games.example";
        if (isStaging) {
            host = "api.staging.games.example";
        }
        String url = "https://" + host + "/payment/v2.0/sdk/orders/" + orderId;
        // This request is not signed: its only query parameter is the fixed channel.
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(ChildService.class)
                .fetchGameOrder(ApiUrls.toServer(url), RequestBuilder.create().put("channel", "KUU").build());
    }

    /**
     * data.getData() and its product name must be non-null, or a NullPointerException is thrown
     * before any request is made. The product name fills both goods and detail.
     */
    public static Observable<PayInfoResponse> payGame(GameOrderReponse data, int payType, int gameId) {
        Map<String, Object> map = new HashMap<>();
        map.put("requestId", data.getData().getRequestId());
        map.put("amount", data.getData().getAmount());
        map.put("goods", data.getData().getProductName());
        map.put("detail", data.getData().getProductName());
        map.put("desc", data.getData().getProductDescription());
        map.put("clientip", UmsThrottle.getClientIp(KGCommonApplication.getContext()));
        map.put("appid", String.valueOf(DisplayUtil.getAppId()));
        // status is chosen from the product name: 1 when the name contains the literal text,
        // otherwise 2. For example, a name that includes that text yields 1.
        map.put("status", data.getData().getProductName().contains("单元") ? 1 : 2);
        map.put("type", payType);
        map.put("gid", gameId);

        // validateEagerly makes create() check every ChildService method's annotations at once. A
        // malformed declaration anywhere in the interface therefore fails here, not on its first
        // use.
        return new Retrofit.Builder().baseUrl("https://kids.example/").validateEagerly(true).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).validateEagerly(true).build()
                .create(ChildService.class).payGame(ApiUrls.toServer("https://content.example/v1/game/pay"), RequestBuilder.create().put("userid", EnvironmentHelper.getUserId()).sign(gson.toJson(map)).build(), map);
    }

    /**
     * Same interface method as payGame but a different endpoint. The user id moves into the body,
     * status is always 1, and goods_id is added. The query holds only the signature.
     */
    public static Observable<PayInfoResponse> payBlhOrder(GameOrderReponse data, int payType, int gameId, int goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", EnvironmentHelper.getUserId());
        map.put("amount", data.getData().getAmount());
        map.put("goods", data.getData().getProductName());
        map.put("detail", data.getData().getProductName());
        map.put("desc", data.getData().getProductDescription());
        map.put("clientip", UmsThrottle.getClientIp(KGCommonApplication.getContext()));
        map.put("appid", String.valueOf(DisplayUtil.getAppId()));
        map.put("status", 1);
        map.put("type", payType);
        map.put("gid", gameId);
        map.put("goods_id", goodsId);
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).payGame(ApiUrls.toServer("https://content.example/v1/game/blh_pay"), RequestBuilder.create().sign(gson.toJson(map)).build(), map);
    }

    /**
     * Takes the goods texts directly from the caller instead of from an order, and sends no amount
     * or status. The user id and token are sent in the query beside the signature, and the user id
     * also appears in the body.
     */
    public static Observable<PayInfoResponse> payBlhDirect(String goods, String detail, String desc, int payType, int gameId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", EnvironmentHelper.getUserId());
        map.put("goods", goods);
        map.put("detail", detail);
        map.put("desc", desc);
        map.put("clientip", UmsThrottle.getClientIp(KGCommonApplication.getContext()));
        map.put("appid", String.valueOf(DisplayUtil.getAppId()));
        map.put("type", payType);
        map.put("gid", gameId);

        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).payGame(ApiUrls.toServer("https://content.example/v1/game/blh_pay"), RequestBuilder.create()
                        .put("userid", EnvironmentHelper.getUserId())
                        .put("token", EnvironmentHelper.getToken())
                        .sign(gson.toJson(map)).build(), map);
    }

    /**
     * The platform and channel come from the caller rather than from DisplayUtils, and the order
     * is identified only by game id and goods id.
     */
    public static Observable<PayInfoResponse> payH5(int gameId, int goodsId, int payType, int plat, String channel) {
        Map<String, Object> map = new HashMap<>();
        map.put("clientip", UmsThrottle.getClientIp(KGCommonApplication.getContext()));
        map.put("appid", String.valueOf(DisplayUtil.getAppId()));
        map.put("gid", gameId);
        map.put("goods_id", goodsId);
        map.put("type", payType);
        map.put("plat", plat);
        map.put("channel", channel);
        return new Retrofit.Builder().baseUrl("https://kids.example/").validateEagerly(true).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).payGame(ApiUrls.toServer("https://content.example/v1/game/h5_pay"), RequestBuilder.create().put("userid", EnvironmentHelper.getUserId()).sign(gson.toJson(map)).build(), map);
    }


    /**
     * Signed GET with no other parameters.
     */
    public static Observable<ChildGameListResponse> getChildGameList() {
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class)
                .fetchChildGameList(ApiUrls.toServer("https://content.example/v1/game/list"), RequestBuilder.create().sign((String) null).build());
    }

    /**
     * The song ids are joined into one comma-separated string. For example, songs 11 and 22 give
     * "11,22," and the trailing comma is then removed to give "11,22".
     */
    public static Observable<SingAssignResponse> assignSing(int workId, int teacherId, String title, List<KGSong> songList) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        StringBuilder ids = new StringBuilder();
        for (KGSong song : songList) {
            ids.append(song.getMixSongId()).append(",");
        }
        // The trim needs more than one character. An empty list leaves "". A single song whose id
        // is empty leaves "," untouched, since its length is exactly 1.
        if (ids.length() > 1) {
            ids.deleteCharAt(ids.length() - 1);
        }
        String mixsongId = ids.toString();
        Map<String, String> map = RequestBuilder.create().put("workid", workId)
                .put("teacherid", teacherId)
                .put("title", title)
                .put("mixsongids", mixsongId)
                .addClientVer()
                .addAppId()
                .put("userid", EnvironmentHelper.getUserId())
                .build();
        return retrofit.create(ChildService.class)
                .assignSing(ApiUrls.toServer("https://content.example/v1/kid_sing/work"), RequestBuilder.create().sign(MiniAppResponseUtils.toJsonObject(map).toString()).build(), map);
    }

    /**
     * The type is fixed at 1. The keyword and page go in the signed JSON body of a POST.
     */
    public static Observable<SearchSingWorkResponse> searchSingWork(String keyword, int page) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        Map<String, String> map = RequestBuilder.create()
                .put("keyword", keyword)
                .put("type", 1)
                .put("page", page)
                .build();
        return retrofit.create(ChildService.class)
                .searchSingWork(ApiUrls.toServer("https://content.example/v1/kid_sing/search"), RequestBuilder.create().sign(MiniAppResponseUtils.toJsonObject(map).toString()).build(), map);
    }

    public static Observable<SingWorkDetailResponse> getSingWorkDetail(int id) {
        // Uses a copy of SingWorkDetailConverterFactory in place of the Gson converter, so this
        // endpoint's responses are parsed by that factory rather than by plain Gson.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://kids.example/")
                .addConverterFactory(new SingWorkDetailConverterFactory().copy()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        Map<String, Object> map = new HashMap<>();
        map.put("userid", EnvironmentHelper.getUserId());
        map.put("type", 0);
        // work_id is sent as a JSON string, for example 42 becomes "42", while type is sent as the
        // number 0.
        map.put("work_id", String.valueOf(id));
        // The configured sing app id is converted with Integer.valueOf, so it is serialised as a
        // JSON number rather than a string.
        map.put("appid", Integer.valueOf(ConfigManager.getInstance().get(AppConfigKeys.KID_SING_APPID)));
        map.put("token", EnvironmentHelper.getToken());

        return retrofit.create(ChildService.class)
                .getSingWorkDetail(ApiUrls.toServer("https://content.example/v1/kid_sing/detail"), RequestBuilder.create().sign(gson.toJson(map)).build(), map);
    }

    /**
     * POST with no body at all; only the signed query map is sent.
     */
    public static Observable<SearchSingWorkResponse> getHotSingWork() {
        return new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(ChildService.class).searchHotSingWork(ApiUrls.toServer("https://content.example/v1/kid_sing/hot"), RequestBuilder.create().sign((String) null).build());
    }

    public static Observable<SearchVideoResponse> searchVideo(int page, int pageSize, String keyword) {
        // DomainManager is initialised only while domain1 is still empty, so later searches reuse
        // the domain already loaded.
        if (TextUtils.isEmpty(DomainManager.getUrl("domain1"))) {
            DomainManager.init();
        }

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://kids.example/")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        // Every parameter, the user id and token included, goes in the signed query of a GET.
        Map<String, String> map = RequestBuilder.create()
                .put("channel", DisplayUtils.getChannel(KGCommonApplication.getContext()))
                .put("kugou_id", EnvironmentHelper.getUserId())
                .put("token", EnvironmentHelper.getToken())
                .put("keyword", keyword)
                .put("page", page)
                .put("size", pageSize)
                .sign((String) null)
                .build();
        return retrofit.create(ChildService.class).searchVideo(ApiUrls.toServer(DomainManager.getUrl("domain1") + "/v1/search/search_video"), map);
    }


    public interface ChildService {
        @GET
        Observable<VoiceListResponse> fetchVoiceList(@Url String url, @QueryMap Map<String, String> params);

        /**
         * Pattern shared by most POST methods below: a query map carrying the signature and client
         * fields, and a body map sent as a JSON object.
         */
        @POST
        Observable<PostDiaryResponse> postDiary(@Url String url, @QueryMap Map<String, String> params, @Body Map<String, String> body);

        @GET
        Observable<DownloadUrlResponse> fetchDownloadUrl(@Url String url, @QueryMap Map<String, String> params);

        @POST
        Observable<CommonResponse> deleteDiary(@Url String url, @QueryMap Map<String, String> params, @Body Map<String, String> body);

        @GET
        Observable<DefaultInfoResponse> fetchDefaultInfo(@Url String url, @QueryMap Map<String, String> params);

        @POST
        Observable<CommonResponse> deleteBaby(@Url String url, @QueryMap Map<String, String> params, @Body Map<String, String> body);

        @GET
        Observable<Response<ResponseBody>> fetchBabyInfo(@Url String url, @QueryMap Map<String, String> params);

        @POST
        Observable<CommonResponse> reportKidUser(@Url String url, @QueryMap Map<String, String> params, @Body Map<String, String> body);

        @GET
        Observable<RecommendListResponse> fetchRecommendList(@Url String url, @QueryMap Map<String, String> params);

        @POST
        Observable<CommonResponse> uploadRecommendActions(@Url String url, @QueryMap Map<String, String> params, @Body Map<String, Object> body);

        /**
         * Returns a Call rather than an Observable, so it is executed or enqueued explicitly and
         * runs once per Call instance.
         */
        @GET
        Call<RecommendListResponse> fetchRecommendListCall(@Url String url, @QueryMap Map<String, String> params);

        @POST
        Observable<TaskSubmitResponse> submitTask(@Url String url, @QueryMap Map<String, String> params, @Body Map<String, String> body);

        @GET
        Observable<RecitePlaylistResponse> fetchReciteCollection(@Url String url, @QueryMap Map<String, String> params);

        @POST
        Observable<ReciteScoreResponse> calculateRecite(@Url String url, @QueryMap Map<String, String> params, @Body Map<String, String> body);

        @GET
        Observable<GameOrderReponse> fetchGameOrder(@Url String url, @QueryMap Map<String, String> params);

        @POST
        Observable<ReciteInfoResponse> getReciteInfo(@Url String url, @QueryMap Map<String, String> params, @Body Map<String, String> body);

        @GET
        Observable<ChildGameListResponse> fetchChildGameList(@Url String url, @QueryMap Map<String, String> params);

        @POST
        Observable<ReciteSongListResponse> fetchReciteSongList(@Url String url, @QueryMap Map<String, String> requestBuilder, @Body Map<String, String> map);

        @POST
        Call<ReciteSongListResponse> fetchReciteSongListCall(@Url String url, @QueryMap Map<String, String> requestBuilder, @Body Map<String, String> map);

        @POST
        Observable<SearchSingWorkResponse> searchHotSingWork(@Url String url, @QueryMap Map<String, String> params);

        @GET
        Observable<SearchVideoResponse> searchVideo(@Url String url, @QueryMap Map<String, String> params);

        @POST
        Observable<ReciteListResponse> fetchReciteList(@Url String url, @QueryMap Map<String, String> requestBuilder, @Body Map<String, String> map);

        @POST
        Observable<SaveReciteResponse> submitRecite(@Url String url, @QueryMap Map<String, String> requestBuilder, @Body Map<String, String> map);

        @POST
        Observable<DeleteReciteResponse> deleteRecite(@Url String url, @QueryMap Map<String, String> requestBuilder, @Body Map<String, String> map);

        /**
         * Shared by payGame, payBlhOrder, payBlhDirect and payH5. The body is Map<String, Object>
         * so numbers such as gid and type are serialised as JSON numbers.
         */
        @POST
        Observable<PayInfoResponse> payGame(@Url String url, @QueryMap Map<String, String> requestBuilder, @Body Map<String, Object> map);

        @POST
        Observable<SingAssignResponse> assignSing(@Url String url, @QueryMap Map<String, String> params, @Body Map<String, String> body);

        @POST
        Observable<SearchSingWorkResponse> searchSingWork(@Url String url, @QueryMap Map<String, String> params, @Body Map<String, String> body);

        @POST
        Observable<SingWorkDetailResponse> getSingWorkDetail(@Url String url, @QueryMap Map<String, String> params, @Body Map<String, Object> body);

        @POST
        Observable<CommonResponse> reportClass(@Url String url, @QueryMap Map<String, String> params, @Body Map<String, String> body);

        @POST
        Observable<CommonResponse> saveBabyInfo(@Url String url, @QueryMap Map<String, String> params, @Body Map<String, Object> body);

        @POST
        Call<CommonResponse> reportLogin(@Url String url, @QueryMap Map<String, String> params, @Body Map<String, String> body);
    }

    // 宝宝信息
    public static Observable<CommonResponse> saveBabyInfo(BabyInfoResponse.BabyInfo info) {
        // Encrypts the profile fields, wraps the key, and posts the rest of the baby data in a
        // JSON body whose signature also covers __pkey.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();

        JSONObject aesObject = new JSONObject();
        try {
            aesObject.put("nickname", info.getNickname() == null ? "" : info.getNickname());
            aesObject.put("sex", info.getSex());
            // An avatar type of 0 sends the default avatar; any other value sends the custom
            // avatar.
            aesObject.put("avatar", info.getAvatarType() == 0 ? info.getDefaultAvatar() : info.getAvatar());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The profile fields are AES-encrypted with a random key; the key itself is sent RSA-encrypted in __pkey
        JSONObject rsaObject = new JSONObject();
        String aesKey = "";
        String aesData = "";
        // If any step in this block throws, only the stack trace is printed. The request still
        // goes out with the values set so far; for example, a failure in key generation leaves
        // both aesKey and aes_data empty.
        try {
            // Keeps the first 16 characters of the generated random value as the raw key.
            // generate(256) must return at least 16 characters, or substring throws and the catch
            // below runs.
            aesKey = RandomKeyUtils.generate(256).substring(0, 16);
            // Both secondary arguments are derived from the MD5 text of aesKey: the first 32
            // characters form the second argument, and characters 16 to 31 form the third. The key
            // and that third value are therefore never chosen independently.
            aesData = AesUtils.encrypt(aesObject.toString(), Md5Utils.md5(aesKey).substring(0, 32), Md5Utils.md5(aesKey).substring(16, 32));
            // The RSA payload carries the client time in milliseconds alongside the raw key.
            rsaObject.put("clienttime_ms", System.currentTimeMillis());
            rsaObject.put("key", aesKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String rsaStr = rsaObject.toString();
        // Encrypts the key payload with the public key read from ConfigManager. The result is sent
        // as the __pkey query value below.
        String rsaValue = RsaUtils.encrypt(rsaStr, ConfigManager.getInstance().get(ConfigKey2.RSA_PUBLIC_KEY));

        // In debug builds only, logs the plaintext profile JSON next to its encrypted form.
        if (KGLog.isDebug) {
            KGLog.debug("kid_log", "save baby info:\n" + " aesJson:" + aesObject + "\n aesData:" + aesData);
        }

        // The nickname, sex and avatar appear only inside aes_data. The other profile fields are
        // sent in clear, with null school name and class code replaced by "".
        Map<String, Object> map = new HashMap<>();
        map.put("aes_data", aesData);
        map.put("age_group", info.getAgeGroup());
        map.put("userid", EnvironmentHelper.getUserId());
        map.put("is_teacher", info.getIsTeacher());
        map.put("school_name", info.getSchoolName() == null ? "" : info.getSchoolName());
        map.put("class_code", info.getClassCode() != null ? info.getClassCode() : "");
        map.put("token", EnvironmentHelper.getToken());

        // Builds the query by hand with explicit mid, uuid, client version and millisecond client
        // time instead of the addMid, addUuid and addClientVer helpers. The token appears in both
        // the query and the body.
        return retrofit.create(ChildService.class)
                .saveBabyInfo(ApiUrls.toServer("https://kids.example/v1/baby/save"), RequestBuilder.create()
                        .put("srcappid", DisplayUtil.getAppId())
                        .addAppId()
                        .put("userid", EnvironmentHelper.getUserId())
                        .put("token", EnvironmentHelper.getToken())
                        .put("mid", NumberFormatUtils.getMid(DisplayUtils.getDeviceId(KGCommonApplication.getContext())))
                        .put("uuid", SettingsManager.getInstance().getUuid())
                        .addDfid()
                        .put("clientver", String.valueOf(UserAccountUtils.getClientVersion(KGCommonApplication.getContext())))
                        .put("clienttime", String.valueOf(System.currentTimeMillis()))
                        .put("__pkey", rsaValue)
                        .signWithPkey(gson.toJson(map)).build(),
                        map);
    }


    /**
     * Reports the class code of the baby held by ChildManager, sending "" when no baby info is
     * loaded. The three fields go in the body, and the query holds only the signature.
     */
    public static Observable<CommonResponse> reportClass() {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://kids.example/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        Map<String, String> map = RequestBuilder.create()
                .put("userid", EnvironmentHelper.getUserId())
                .put("token", EnvironmentHelper.getToken())
                .put("class_code", ChildManager.getInstance().babyInfo != null  ? ChildManager.getInstance().babyInfo.getClassCode(): "")
                .build();

        return retrofit.create(ChildService.class)
                .reportClass(ApiUrls.toServer("https://kids.example/v1/class/report"), RequestBuilder.create().sign(MiniAppResponseUtils.toJsonObject(map).toString()).build(), map);
    }

}
