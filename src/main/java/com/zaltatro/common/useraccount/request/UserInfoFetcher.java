/*
 * Fetches profile data through a synchronous Retrofit POST, either for the signed-in user (mode 0,
 * which uses a token) or for another user by id (mode 1). Each public method first sets the fields
 * userId, context, mode and, in mode 0, token, because buildRequestParams reads them to choose
 * which JSON body to build. UserInfoConverter is built with the same mode and turns the reply into
 * UserPrivateInfoResultInfo. In mode 0 it also caches the raw JSON and the finish percentage in
 * settings. Both fetch methods return null when the call throws, the HTTP status is not
 * successful, or the body is null.
 */
package com.zaltatro.common.useraccount.request;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.useraccount.entity.UserPrivateInfoResultInfo;
import com.zaltatro.common.useraccount.utils.ParamEncryptor;
import com.zaltatro.common.useraccount.utils.UserAccountUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.common.utils.NumberFormatUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-call state lives in fields, so two fetches running at once on one instance would overwrite
 * each other's mode and ids.
 */
public class UserInfoFetcher {

    private long userId;
    private String token;
    /**
     * 0 selects the own-profile body and the signed query map, and 1 selects the other-user body.
     * The same value is handed to UserInfoConverter.
     */
    private int mode = 0;
    private String moduleName = "GetUserInfo";
    private Context context;

    public UserInfoFetcher() {
    }

    /**
     * The query map holds the default params plus plat=1. The encrypted clienttime in the body is
     * taken from that same clienttime query value, so the two agree. If that value is missing or
     * not a number, parseLong falls back to 0.
     */
    public UserPrivateInfoResultInfo fetchUserInfo(Context context, long userId, String token) {
        this.context = context;
        this.token = token;
        this.userId = userId;
        // Set before the converter is created and before buildRequestParams runs, because both of
        // them read mode.
        this.mode = 0;

        UserInfoApi api = new Retrofit.Builder()
                .addConverterFactory(new UserInfoConverter(mode))
                .baseUrl(NetworkErrorConverter.getUrl(ConfigKey2.GET_MY_USER_INFO_URL,
                        "http://relation.user.musicapp.example/v2/get_my_userinfo")[0] + "/")
                .build().create(UserInfoApi.class);

        RequestBuilder requestBuilder = RequestBuilder
                .create()
                .addDefaultParams()
                .put("plat", "1");

        Map<String, String> commonParams = requestBuilder.build();
        String params = buildRequestParams(NumberFormatUtils.parseLong(commonParams.get("clienttime"), 0L));
        // The signature covers the query map and the exact body text, so params must not change
        // after this point.
        commonParams.put("signature", NetworkErrorConverter.getSignature(DisplayUtils.getSignKey(), commonParams, params));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);

        try {
            Response<UserPrivateInfoResultInfo> response = api.
                    postUserInfo(commonParams, body).execute();
            if (response.isSuccessful() && response.body() != null) {
                return response.body();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends no query params; identity, key and time all go inside the JSON body. token is not
     * touched here, and mode 1 does not read it.
     */
    public UserPrivateInfoResultInfo fetchOtherUserInfo(Context context, long userId) {
        this.context = context;
        this.userId = userId;

        this.mode = 1;


        UserInfoApi api = new Retrofit.Builder()
                .addConverterFactory(new UserInfoConverter(mode))
                .baseUrl(NetworkErrorConverter.getUrl(ConfigKey2.GET_OTHER_USER_INFO_URL,
                        "http://relation.user.musicapp.example/v1/get_ta_userinfo")[0] + "/")
                .build().create(UserInfoApi.class);

        // Uses the client time directly, because this path has no common params to take it from.
        String params = buildRequestParams(DisplayUtils.getClientTime());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);

        try {
            Response<UserPrivateInfoResultInfo> response = api.
                    postUserInfo(body).execute();
            if (response.isSuccessful() && response.body() != null) {
                return response.body();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the JSON body for the current mode, or null if building or encryption throws. A mode
     * other than 0 or 1 yields the JSON of an empty map.
     */
    protected String buildRequestParams(long nowTime) {
        Map<String, Object> params = new HashMap<>();
        try {
            if (mode == 0) {
                // Mode 0 sends only userid and source in clear. clienttime and token are encrypted
                // into p with the configured encrypt key.
                params.put("userid", userId);
                Map<String, Object> p_params = new HashMap<String, Object>();
                p_params.put("clienttime", nowTime);
                p_params.put("token", token);
                params.put("p", ParamEncryptor.encrypt(UserAccountUtils.toJson(p_params),
                        ConfigManager.getInstance().getConfig(ConfigKey2.ENCRYPT_KEY)));
                params.put("source", 0);
            } else if (mode == 1) {
                // Mode 1 sends the app and device identity in clear, along with a key built from
                // appid, signkey, clientver and the time, and p encrypts clienttime and userid
                // again. Example: for a given nowTime T, the clear clienttime, the key and the
                // encrypted clienttime all come from the same T.
                long appid = DisplayUtils.getAppId();
                String signkey = ConfigManager.getInstance().getConfig(ConfigKey2.SIGN_KEY);
                int clientver = UserAccountUtils.getClientVersion(context);
                String mid = DisplayUtils.getMid(context);
                String uuid = SettingsManager.getInstance().getUuid();
                String key = UserAccountUtils.buildKey(appid, signkey, clientver,
                        String.valueOf(nowTime));
                params.put("appid", appid);
                params.put("clientver", clientver);
                params.put("mid", mid);
                params.put("key", key);
                params.put("uuid", uuid);
                params.put("userid", userId);
                params.put("dfid", SettingsManager.getInstance().getDfid());
                params.put("plat", 1);
                params.put("clienttime", nowTime);

                Map<String, Object> p_params = new HashMap<String, Object>();
                p_params.put("clienttime", nowTime);
                p_params.put("userid", userId);
                params.put("p", ParamEncryptor.encrypt(UserAccountUtils.toJson(p_params),
                        ConfigManager.getInstance().getConfig(ConfigKey2.ENCRYPT_KEY)));
            }
            return UserAccountUtils.toJson(params);
        } catch (Exception e) {
            LogUtil.printException(e);
            return null;
        }
    }

    /**
     * Both methods post to the base URL itself ("."), which is why each base URL is given a
     * trailing slash. The second variant also sends the signed query map.
     */
    interface UserInfoApi {
        @POST(".")
        Call<UserPrivateInfoResultInfo> postUserInfo(@Body RequestBody params);

        @POST(".")
        Call<UserPrivateInfoResultInfo> postUserInfo(@QueryMap Map<String, String> querys,
                                                      @Body RequestBody params);
    }

    /**
     * Returns the same converter whatever type is asked for, so Retrofit uses it for every
     * response body on these clients.
     */
    public static class UserInfoConverter extends Converter.Factory {
        private int mode;

        public UserInfoConverter(int mode) {
            this.mode = mode;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                  Retrofit retrofit) {
            return new Converter<ResponseBody, UserPrivateInfoResultInfo>() {
                @Override
                public UserPrivateInfoResultInfo convert(ResponseBody body) throws IOException {
                    // The whole body is read once as a string; a read error propagates as
                    // IOException from convert.
                    String jString = body.string();
                    UserPrivateInfoResultInfo serverPrivateInfoInfo =
                            new UserPrivateInfoResultInfo();
                    try {
                        JSONObject jsonObject = new JSONObject(jString);

                        // success mirrors status == 1. A status other than 0 or 1 leaves only this
                        // flag set.
                        serverPrivateInfoInfo.setSuccess(jsonObject.getInt("status") == 1);
                        if (jsonObject.getInt("status") == 1) {
                            // Only the own-profile mode caches the raw reply under user_data_json,
                            // and it does so before the data fields are parsed.
                            if (!TextUtils.isEmpty(jString) && mode==0) {
                                SettingsManager.getInstance().putString("user_data_json",jString);
                            }
                            // data is re-parsed from its string form. Required fields use get*, so
                            // a missing one throws, and the catch then marks the whole result
                            // unsuccessful even though earlier fields were already set.
                            JSONObject jData = new JSONObject(
                                    jsonObject.getString("data"));
                            serverPrivateInfoInfo.setUserId(String.valueOf(jData
                                    .getLong("userid")));
                            serverPrivateInfoInfo.setNickname(jData
                                    .getString("nickname"));
                            serverPrivateInfoInfo.setSex(jData.getInt("sex"));

                            serverPrivateInfoInfo.setPic(jData.getString("pic"));
                            // Optional text fields are copied only when present and non-empty, so
                            // absent ones keep the entity's defaults.
                            if (!TextUtils.isEmpty(jData.optString("servertime"))) {
                                serverPrivateInfoInfo.setServerTime(jData
                                        .getString("servertime"));
                            }

                            if (!TextUtils.isEmpty(jData.optString("birthday"))) {
                                serverPrivateInfoInfo.setBirthday(jData
                                        .getString("birthday"));
                            }

                            if (!TextUtils.isEmpty(jData.optString("city"))) {
                                serverPrivateInfoInfo.setCity(jData
                                        .getString("city"));
                            }

                            if (!TextUtils.isEmpty(jData.optString("last_login_time"))) {
                                serverPrivateInfoInfo.setLastLoginTime(jData
                                        .getString("last_login_time"));
                            }

                            if (!TextUtils.isEmpty(jData.optString("login_email"))) {
                                serverPrivateInfoInfo.setLoginEmail(jData
                                        .getString("login_email"));
                            }

                            if (!TextUtils.isEmpty(jData.optString("login_mobile"))) {

                                serverPrivateInfoInfo.setLoginMobile(jData
                                        .getString("login_mobile"));
                            }

                            if (!TextUtils.isEmpty(jData.optString("province"))) {
                                serverPrivateInfoInfo.setProvince(jData
                                        .getString("province"));
                            }

                            if (!TextUtils.isEmpty(jData.optString("reg_time"))) {
                                serverPrivateInfoInfo.setRegTime(jData
                                        .getString("reg_time"));
                            }

                            if (!TextUtils.isEmpty(jData.optString("security_email"))) {
                                serverPrivateInfoInfo.setSecurityEmail(jData
                                        .getString("security_email"));
                            }

                            if (!TextUtils.isEmpty(jData.optString("signature"))) {
                                serverPrivateInfoInfo.setSignature(jData
                                        .getString("signature"));
                            }

                            if (!TextUtils.isEmpty(jData.optString("tags"))) {
                                serverPrivateInfoInfo.setTags(jData
                                        .getString("tags"));
                            }

                            if (!TextUtils.isEmpty(jData.optString("occupation"))) {
                                serverPrivateInfoInfo.setOccupation(jData
                                        .getString("occupation"));

                            }

                            if(!TextUtils.isEmpty(jData.optString("username"))) {
                                serverPrivateInfoInfo.setUsername(jData.getString("username"));
                            }

                            // Set whenever the key exists, but a value that is not an integer
                            // throws and fails the whole parse.
                            if(jData.has("constellation")) {
                                serverPrivateInfoInfo.setConstellation(jData.getInt("constellation"));
                            }

                            // These fields are required: getString and getInt throw on a missing
                            // key or wrong type, which turns success to false.
                            serverPrivateInfoInfo.setWechat(jData
                                    .getString("wechat"));
                            serverPrivateInfoInfo.setQq(jData
                                    .getString("qq"));
                            serverPrivateInfoInfo.setHobby(jData
                                    .getString("hobby"));
                            serverPrivateInfoInfo.setCompany(jData
                                    .getString("company"));
                            serverPrivateInfoInfo.setSchool(jData
                                    .getString("school"));
                            serverPrivateInfoInfo.setOftenAppear(jData
                                    .getString("often_appear"));
                            serverPrivateInfoInfo.setMaritalStatus(jData
                                    .getInt("marital_status"));
                            serverPrivateInfoInfo.setCityId(jData
                                    .getInt("city_id"));
                            serverPrivateInfoInfo.setProvinceId(jData
                                    .getInt("province_id"));
                            serverPrivateInfoInfo.setContactStatus(jData
                                    .getInt("contact_status"));
                            serverPrivateInfoInfo.setRisk(jData
                                    .getInt("risk"));

                            // Student fields use opt*, so missing ones become 0 or the empty
                            // string.
                            serverPrivateInfoInfo.setStudentStatus(jData.optInt("student_status"));
                            serverPrivateInfoInfo.setStudentExpireTime(jData.optString("student_expire_time"));
                            serverPrivateInfoInfo.setStudentSchool(jData.optString("student_school"));

                            // third_info holds one entry per pid_ key, and each entry is itself
                            // parsed as JSON by parseThirdParty. The type ids are pid_1 to 1,
                            // pid_36 to 2, pid_2 to 4 and pid_3 to 3. Accounts are appended in
                            // that call order, and empty entries are skipped.
                            String thirdParty = jData
                                    .optString("third_info");
                            if (!TextUtils.isEmpty(thirdParty)) {


                                JSONObject jThirdParty = new JSONObject(
                                        thirdParty);
                                serverPrivateInfoInfo.thirdPartyAccounts = new ArrayList<UserPrivateInfoResultInfo.ThirdPartyAccount>();

                                String qq = jThirdParty.optString("pid_1");
                                String terminalAccount = jThirdParty
                                        .optString("pid_36");
                                String sina = jThirdParty
                                        .optString("pid_2");
                                String weiXin = jThirdParty
                                        .optString("pid_3");

                                parseThirdParty(serverPrivateInfoInfo, qq,
                                        1);

                                parseThirdParty(serverPrivateInfoInfo,
                                        terminalAccount, 2);
                                parseThirdParty(serverPrivateInfoInfo, sina,
                                        4);
                                parseThirdParty(serverPrivateInfoInfo
                                        , weiXin, 3);
                            }

                            serverPrivateInfoInfo.setVipType(jData.optInt("vip_type"));
                            serverPrivateInfoInfo.setMType(jData.optInt("m_type"));
                            serverPrivateInfoInfo.setYType(jData.optInt("y_type"));

                            // finish_percent defaults to 100 when absent. Settings are updated
                            // only in mode 0 and only when the key really exists, so the default
                            // never overwrites a stored value.
                            serverPrivateInfoInfo.setFinishPercent(jData.optInt("finish_percent",100));
                            if(mode ==0 && jData.has("finish_percent")) {
                                SettingsManager.getInstance().setUserInfoFinishPercent(serverPrivateInfoInfo.getFinishPercent());
                            }
                            serverPrivateInfoInfo.setMobileUserCount(jData.optInt("mobile_user_count"));
                        } else if (jsonObject.getInt("status") == 0) {

                            // Status 0 records success as false and stores error_code as text. A
                            // missing error_code throws into the catch.
                            serverPrivateInfoInfo.setSuccess( jsonObject.getInt("status") == 1);

                            serverPrivateInfoInfo.setErrorCode(String.valueOf( jsonObject.getInt("error_code")));
                        }

                    } catch (Exception e) {
                        // Any parse error still gives a non-null result with success false, so the
                        // Retrofit call itself does not fail.
                        serverPrivateInfoInfo.setSuccess(false);
                        e.printStackTrace();
                    }

                    return serverPrivateInfoInfo;
                }
            };
        }

        /**
         * Appends one account to thirdPartyAccounts, which the caller must create first; an empty
         * string adds nothing. p and nn fill pic and nickname when non-empty, main is true only
         * when main equals 1, and invalid JSON throws up to the converter's catch.
         */
        private void parseThirdParty(
                UserPrivateInfoResultInfo serverPrivateInfoInfo,
                String thirdParty, int id) throws JSONException {
            if (!TextUtils.isEmpty(thirdParty)) {
                // ThirdPartyAccount is an inner class, so it is created through the result
                // instance.
                UserPrivateInfoResultInfo.ThirdPartyAccount thirdPartyUser = serverPrivateInfoInfo.new ThirdPartyAccount();

                JSONObject jThirdParty = new JSONObject(thirdParty);
                if (!TextUtils.isEmpty(jThirdParty.optString("p"))) {
                    thirdPartyUser.pic = jThirdParty.getString("p");
                }

                if (!TextUtils.isEmpty(jThirdParty.optString("nn"))) {
                    thirdPartyUser.nickname = jThirdParty.getString("nn");
                }

                if (jThirdParty.optInt("main") == 1) {
                    thirdPartyUser.main = true;

                } else {
                    thirdPartyUser.main = false;
                }
                thirdPartyUser.type = id;
                serverPrivateInfoInfo.thirdPartyAccounts.add(thirdPartyUser);
            }

        }

    }
}
