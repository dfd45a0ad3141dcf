/*
 * Builds Retrofit clients for the youth-mode endpoints: reading the mode state, verifying and
 * saving its password, and reading a user's teenager status. Each method builds a new Retrofit
 * from a configured URL with a default fallback, then returns a cold Observable, so nothing is
 * sent until a subscriber arrives. Passwords are hashed with the youngmode2 manager's hashPassword
 * before they are sent, and every request carries signed common query parameters.
 */
package com.zaltatro.common.youngmode;

import retrofit2.http.QueryMap;
import retrofit2.http.Body;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.entity.SimpleResponse;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.json.JsonConverter;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.useraccount.utils.KeyEncryptUtil;
import com.zaltatro.common.youngmode2.YoungModeManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class YoungModeApi {

  interface YoungModeService {
    /**
     * Each path is ".", which resolves to the base URL itself, so the endpoint is chosen entirely
     * by the base URL passed to each builder.
     */
    @GET(".")
    Observable<GetYoungModeStateResponse> fetchYoungModeState(@QueryMap Map<String, String> param);

    /**
     * 获取青少年状态
     */
    @POST(".")
    Observable<GetYoungModeResponse> fetchTeenagerStatus(@QueryMap Map<String, String> param, @Body RequestBody jObj);

    /**
     * 设置青少年模式密码
     */
    @POST(".")
    Observable<SimpleResponse> saveYoungModePwd(@QueryMap Map<String, String> param, @Body Map<String, String> params);

    /**
     * 验证青少年模式密码
     */
    @GET(".")
    Observable<VerifyYoungModePwdResponse> verifyYoungModePwd(@QueryMap Map<String, String> param);
  }

  public Observable<GetYoungModeStateResponse> getYoungModeState() {
    final Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(NetworkErrorConverter.create(AppConfigKeys.YOUNG_MODE_ENABLE_URL, "https://kid.example/v1/user_youth/enable")[0] + "/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build();
    // Query parameters only: sign(null) signs without a body because this GET has none, and userid
    // is the logged-in user.
    Map<String, String> param = RequestBuilder.create()
        .withAppId(new String[]{"appid"})
        .withClientVer(new String[]{"clientver"})
        .withClientTime("clienttime")
        .withMid("mid")
        .withUuid("uuid")
        .withDfid("dfid")
        .addParam("userid", Long.valueOf(EnvironmentHelper.getUserId()))
        .withExtraKeys(new String[0])
        .sign((String) null)
        .build();
    return retrofit.create(YoungModeService.class).fetchYoungModeState(param);
  }

  /**
   * 验证青少年模式密码
   * */
  public Observable<VerifyYoungModePwdResponse> verifyPassword(String pwd) {
    final Retrofit retrofit = new Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(NetworkErrorConverter.create(AppConfigKeys.YOUNG_MODE_VERIFY_URL, "https://kid.example/v1/user_youth/verify")[0] + "/")
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build();
    // Sends the same common query as getYoungModeState plus pwd, which carries the hash rather
    // than the raw text.
    Map<String, String> param = RequestBuilder.create().withAppId(new String[]{"appid"}).withClientVer(new String[]{"clientver"}).withClientTime("clienttime").withMid("mid").withUuid("uuid").withDfid("dfid").addParam("userid", Long.valueOf(EnvironmentHelper.getUserId())).withExtraKeys(new String[0]).addParam("pwd", YoungModeManager.hashPassword(pwd)).sign((String) null).build();
    return retrofit.create(YoungModeService.class).verifyYoungModePwd(param);
  }

  /**
   * 设置/修改青少年模式密码
   * */
  public Observable<SimpleResponse> saveYoungModePassword(int actionType, String newPwd) {
    final Retrofit retrofit = new Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(NetworkErrorConverter.create(AppConfigKeys.YOUNG_MODE_SAVE_URL, "https://kid.example/v1/user_youth/save")[0] + "/")
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build();
    // These fields travel in the POST body as a Map serialized by the Gson converter.
    Map<String, String> params = RequestBuilder.create()
        .addParam("action_type", Integer.valueOf(actionType))
        .addParam("pwd", YoungModeManager.hashPassword(newPwd))
        .build();
    // The signature is computed over the JSON form of the same params map, so the body fields and
    // the signed text must come from one map.
    Map<String, String> param = RequestBuilder.create().withAppId(new String[]{"appid"}).withClientVer(new String[]{"clientver"}).withClientTime("clienttime").withMid("mid").withUuid("uuid").withDfid("dfid").addParam("userid", Long.valueOf(EnvironmentHelper.getUserId())).withExtraKeys(new String[0]).sign(JsonConverter.fromMap(params).toString()).build();
    return retrofit.create(YoungModeService.class).saveYoungModePwd(param, params);
  }

  /**
   * 获取青少年状态信息
   *
   * @param userId 当前需要检查状态的userId
   * */
  public Observable<GetYoungModeResponse> getTeenagerStatus(long userId) {
    // Unlike the other calls, the user to check comes from the argument, and the request carries a
    // JSON body signed with signBody.
    final YoungModeService service = new Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(NetworkErrorConverter.create(AppConfigKeys.TEENAGER_STATUS_URL, "http://relation.example/v1/get_teenager_status")[0] + "/")
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
        .create(YoungModeService.class);
    // One clienttime in seconds is shared by the encrypted p and the query, so both report the
    // same moment.
    final String clientTime = (System.currentTimeMillis() / 1000) + "";

    final String token;
    // Logged-out callers send "-" as the token in both places.
    if (EnvironmentHelper.isLoggedIn()) {
      token = EnvironmentHelper.getToken();
    } else {
      token = "-";
    } // 构造p参数
    JSONObject json = new JSONObject();
    try {
      json.put("clienttime", clientTime);
      json.put("token", token);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    String p = json.toString();

    JSONObject jObj = new JSONObject();
    try {
      jObj.put("userid", userId + "");
      // p holds the clienttime and token JSON encrypted with the configured key; userid stays in
      // plain text.
      jObj.put("p", KeyEncryptUtil.encrypt(p, ConfigManager.getInstance().getConfig(ConfigKey2.ENCRYPT_KEY)));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    String param = jObj.toString();
    final RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
    // signBody signs the exact JSON text sent as the body, so the body and the signature must come
    // from the same string.
    final Map<String, String> commonParams = RequestBuilder.create()
        .addParam("clienttime", clientTime)
        .addParam("token", token)
        .addParam("plat", "1")
        .withAppId(new String[]{"appid"})
        .withClientVer(new String[]{"clientver"})
        .withMid("mid")
        .withUuid("uuid")
        .withDfid("dfid")
        .signBody(param)
        .build();

    return service.fetchTeenagerStatus(commonParams, body);
  }

}
