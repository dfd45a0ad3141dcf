/*
 * Fetches the list of singers followed by a given user and delivers it as an RxJava Observable of
 * FollowedSingerListResult. The target user id and the login token are encrypted into a "p" value
 * and placed in a JSON body beside the plain ids. Client and device fields go into a query map,
 * and a signature over that map and the body text is added last. The raw response is parsed into
 * the result, and both body-building failures and request errors end in a freshly constructed
 * result instead of an error. Nothing is sent until the Observable is subscribed.
 */
package com.zaltatro.android.mymusic;

import android.text.TextUtils;

import com.zaltatro.android.app.config.AppApiKeys;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigKeys;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.userCenter.FollowedSingerInfo;
import com.zaltatro.common.userinfo.entity.LoginUserInfo;
import com.zaltatro.common.network.protocol.ParamSigner;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NameSplitUtil;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.useraccount.utils.ParamEncryptor;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FocusedSingerListRequestor {
    /**
     * Response shape: {"status":1,"data":{"data":{"singerlist":[{"id","name","img","fansnum","followtime","userid"}]}}}
     */
    public static Observable<com.zaltatro.android.userCenter.FollowedSingerListResult> fetchFocusedSingers(long userID) {
        Observable<com.zaltatro.android.userCenter.FollowedSingerListResult> observable = null;

        // The base is the first entry of the URL array from ApiUrls. The appended slash lets the
        // "." path in FocusedSingerApi post to that base URL itself.
        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(ApiUrls.toServer(ApiUrls.getUrl(AppApiKeys.FOLLOW_SINGER_LIST_URL, "http://followservice.music.example/v1/get_ta_singerlist")[0]) + "/")
                        .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();

        // The token is first read inside the try below, so a null login info there becomes an
        // exception that ends in the default result at the catch.
        LoginUserInfo userInfo = (LoginUserInfo) UserEnvironment.getLoginUserInfo();
        // Seconds since the epoch by integer division: 12345678 ms becomes 12345.
        long clientTime = System.currentTimeMillis() / 1000;

        JSONObject params = new JSONObject();
        String p = "";
        try {
            JSONObject pItems = new JSONObject();
            pItems.put("t_userid", userID);
            pItems.put("token", userInfo.token);

            // The plaintext is the JSON text of t_userid and token, encrypted with the
            // FOLLOW_ENCRYPT_KEY config value; t_userid is also sent unencrypted in the body.
            p = ParamEncryptor.encrypt(pItems.toString(), ConfigManager.getInstance().getConfig(ConfigKeys.FOLLOW_ENCRYPT_KEY));
            params.put("userid", userInfo.userId);
            params.put("t_userid", userID);
            params.put("p", p);

        } catch (Exception e) {
            // Any failure while building the body returns an Observable of a default result at
            // once, and no request is sent.
            return Observable.just(new com.zaltatro.android.userCenter.FollowedSingerListResult());
        }


        HashMap<String, Object> map = new HashMap<>();
        String dfid = SettingsManager.getInstance().getDfid();
        map.put("appid", ConfigManager.getInstance().getConfig(AppApiKeys.APP_ID));
        map.put("clientver", String.valueOf(DeviceInfoUtil.getVersionCode(KGCommonApplication.getContext())));
        map.put("clienttime", clientTime);

        // TextUtils.isEmpty is true for both null and "", so either case sends "-" as dfid.
        map.put("dfid", TextUtils.isEmpty(dfid) ? "-" : dfid);
        map.put("mid", DeviceInfoUtil.getMid(KGCommonApplication.getContext()));
        map.put("plat", "1");
        map.put("uuid", SettingsManager.getInstance().getUuid());

        // The signature covers the query map before "signature" is added, plus the body's JSON
        // text. The same params.toString() output is sent as the body, so changing map or params
        // after this line would send values the signature was not computed over.
        String signature =
                ParamSigner.sign(ConfigManager.getInstance().getConfig(ConfigKeys.FOLLOW_SIGN_KEY), map, params.toString());
        map.put("signature", signature);
        // map turns each response body into a result, and onErrorReturn replaces any upstream
        // error with an empty result, so subscribers receive a value instead of onError.
        observable =
                retrofit.create(FocusedSingerListRequestor.FocusedSingerApi.class)
                        .postSingerList(map, RequestBody.create(MediaType.parse("application/json"), params.toString())).map(new Func1<ResponseBody, com.zaltatro.android.userCenter.FollowedSingerListResult>() {
                    @Override
                    public com.zaltatro.android.userCenter.FollowedSingerListResult call(ResponseBody o) {
                        return parseResponse(o);
                    }


                    // Status 1 marks the result successful and walks data.data.singerlist. Any
                    // other value, including a missing status read as 0, sets status 0. A missing
                    // inner data object leaves status 1 with no list set.
                    public com.zaltatro.android.userCenter.FollowedSingerListResult parseResponse(ResponseBody response) {
                        com.zaltatro.android.userCenter.FollowedSingerListResult result = new com.zaltatro.android.userCenter.FollowedSingerListResult();

                        try {
                            String content = null;
                            // string() consumes the response body, so the body can be read only
                            // once.
                            content = response.string();
                            if (KGLog.DEBUG) {
                                KGLog.d("OtherFocusSingerListRequestor", "response content: " + content);
                            }
                            JSONObject jsonObject = new JSONObject(content);
                            if (jsonObject.optInt("status") == 1) {
                                result.setStatus(1);
                                JSONObject jsonData = jsonObject.optJSONObject("data");
                                if (jsonData != null) {
                                    JSONObject jsonData2 = jsonData.optJSONObject("data");

                                    if (jsonData2 != null) {
                                        JSONArray jsonArray =
                                                jsonData2.optJSONArray("singerlist");
                                        ArrayList<FollowedSingerInfo> list =
                                                new ArrayList<>();
                                        // The list is built and set only when the array has
                                        // entries, so an empty or missing array leaves the
                                        // result's list as constructed. Null array entries are
                                        // skipped.
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonSinger =
                                                        jsonArray.optJSONObject(i);
                                                if(jsonSinger != null) {
                                                    FollowedSingerInfo info =
                                                            new FollowedSingerInfo();

                                                    info.setSingerId(jsonSinger.optInt("id"));
                                                    info.setSingerName(jsonSinger.optString("name"));
                                                    info.setFansCount(jsonSinger.optInt("fansnum"));
                                                    info.setImageUrl(jsonSinger.optString("img"));
                                                    // Indexes 0 and 1 are read, so a split shorter than
                                                    // two throws. The catch below then sets status 0 for
                                                    // the whole response, and singers already parsed are
                                                    // not set.
                                                    String[] nameAndTags =
                                                            NameSplitUtil.splitName(jsonSinger.optString("name"));
                                                    info.setFirstNamePart(nameAndTags[0]);
                                                    info.setSecondNamePart(nameAndTags[1]);

                                                    info.setFollowTime(jsonSinger.optLong("followtime"));
                                                    info.setUserId(jsonSinger.optInt("userid"));
                                                    list.add(info);
                                                }
                                            }
                                            result.setSingerList(list);
                                        }
                                    }
                                }

                            } else {
                                result.setStatus(0);
                            }
                        } catch (Exception e) {
                            // Any exception, including malformed JSON, sets status 0, overriding
                            // an earlier 1.
                            result.setStatus(0);
                        }

                        return result;
                    }

                }).onErrorReturn(new Func1<Throwable, com.zaltatro.android.userCenter.FollowedSingerListResult>() {
                    @Override
                    public com.zaltatro.android.userCenter.FollowedSingerListResult call(Throwable o) {
                        return fallback(o);
                    }

                    // The throwable is ignored and no status is set, so callers see only the
                    // constructor defaults of FollowedSingerListResult.
                    public com.zaltatro.android.userCenter.FollowedSingerListResult fallback(Throwable o) {
                        com.zaltatro.android.userCenter.FollowedSingerListResult result =
                                new com.zaltatro.android.userCenter.FollowedSingerListResult();
                        return result;
                    }
                });
        return observable;
    }

    /**
     * The "." path posts to the base URL. The response stays a raw ResponseBody so that parsing
     * happens in the map step of fetchFocusedSingers.
     */
    interface FocusedSingerApi {
        @POST(".")
        Observable<ResponseBody>
        postSingerList(@QueryMap Map<String, Object> paramsMap, @Body RequestBody body);
    }
}
