/*
 * Asks the user-info service, through a synchronous Retrofit call, whether a mobile number is
 * registered and which accounts belong to it. checkMobile builds the request map with the number
 * masked and packs the full number, code and token into an AES-encrypted params string. It
 * RSA-encrypts the random AES key together with the send time into pk, so the server can recover
 * the key. parseCheckMobileResponse then reads the reply body into a MobileCheckResult holding the
 * status, error code, registration flag and account list.
 */
package com.zaltatro.common.useraccount.request;

import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.entity.CheckMobileService;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.useraccount.entity.MobileAccount;
import com.zaltatro.common.useraccount.entity.MobileCheckParams;
import com.zaltatro.common.useraccount.entity.MobileCheckResult;
import com.zaltatro.common.useraccount.utils.AesUtils;
import com.zaltatro.common.useraccount.utils.RandomKeyUtils;
import com.zaltatro.common.useraccount.utils.RsaUtils;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.svapm.core.util.json.JsonHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileCheckApi {
    public static int TYPE_A = 1;
    public static int TYPE_B = 2;
    public static int TYPE_C = 3;
    public static int TYPE_D = 5;

    public MobileCheckResult checkMobile(MobileCheckParams inputClass) {
        // A new Retrofit client is built on every call. The appended slash is needed because
        // Retrofit rejects a base URL that does not end in one.
        CheckMobileService request = new retrofit2.Retrofit.Builder()
                .baseUrl(com.zaltatro.common.network.ApiUrls.toServer("https://userinfoservice.example/v4/check_mobile") + "/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .build().create(CheckMobileService.class);
        HashMap<String, Object> requestData = new HashMap<>();

        long timeStamp = System.currentTimeMillis();

        // mask the middle digits of a mobile number
        String mobile = inputClass.mobile;
        if (NumberFormatUtils.isMobileNumber(inputClass.mobile)) {
            // Keeps the first three digits and everything from index 7 on, e.g. 12345678901
            // becomes 123****8901; a number that fails the check is sent unchanged.
            mobile = inputClass.mobile.substring(0, 3) + "****" + inputClass.mobile.substring(7);
        }
        requestData.put("plat", 1);
        requestData.put("mobile", mobile);
        requestData.put("access_token", inputClass.accessToken);
        requestData.put("access_id", inputClass.accessId);
        requestData.put("access_key", inputClass.accessKey);
        requestData.put("comm_oper", inputClass.commOperator);
        requestData.put("businessid", inputClass.businessId);
        JSONObject query = new JSONObject();
        try {
            query.put("duration", 1);
            query.put("p_grade", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // query is nested in the map as a JSON string, not as an object.
        requestData.put("query", query.toString());
        JSONObject data = new JSONObject();
        JSONObject appInfo = new JSONObject();
        String params = "";
        try {
            // Unlike the masked field above, the encrypted payload carries the full number.
            data.put("mobile", inputClass.mobile);
            data.put("code", inputClass.code);
            data.put("access_token", inputClass.accessToken);

            // A fresh 16-character key is made for each request, and it reaches the server only
            // inside pk.
            String key = RandomKeyUtils.generate(256).substring(0, 16);
            // The AES key is the first 32 characters of the MD5 of key, and the IV is characters
            // 16 to 32 of it. If any step here throws, params stays empty and appInfo may lack its
            // fields, yet the request is still sent.
            params = AesUtils.encrypt(data.toString(),
                Md5Utils.md5(key).substring(0, 32),
                Md5Utils.md5(key).substring(16, 32));

            appInfo.put("clienttime_ms", timeStamp);
            appInfo.put("key", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // pk binds the AES key to the same millisecond timestamp sent as clienttime_ms below, so
        // both values must come from the single timeStamp read.
        String pk = RsaUtils.encrypt(appInfo.toString(),
                ConfigManager.getInstance().getString(ConfigKey2.CHECK_MOBILE_PUBLIC_KEY));

        requestData.put("clienttime_ms", timeStamp);
        requestData.put("pk", pk);
        requestData.put("params", params);
        String body = JsonHelper.fromMap(requestData).toString();
        // Stays null when execute throws IOException; a failure inside parsing instead yields a
        // MobileCheckResult with default fields.
        MobileCheckResult data2 = null;
        try {
            data2 = parseCheckMobileResponse(
                request.checkMobile(RequestBuilder.create().setBody(body).build(), requestData).execute());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data2;
    }

    private MobileCheckResult parseCheckMobileResponse(retrofit2.Response<okhttp3.ResponseBody> response) {
        MobileCheckResult checkMobileResponse = new MobileCheckResult();
        try {
            // string() reads the whole body once. A null body, as Retrofit gives for an error
            // reply, throws here, and the catch returns a result with defaults.
            JSONObject receive = new JSONObject(response.body().string());
            checkMobileResponse.status = receive.optInt("status");
            checkMobileResponse.errorCode = receive.optInt("error_code");
            // data is kept as raw text as well as being parsed below, so callers get it even when
            // it is not an object.
            checkMobileResponse.data = receive.optString("data");
            JSONObject data = receive.optJSONObject("data");
            if (data != null) {
                // Only isreg equal to 1 counts as registered; a missing key or any other value
                // gives false.
                checkMobileResponse.registered = data.optInt("isreg", 0) == 1;
                JSONArray array = data.optJSONArray("info_list");
                if (array != null) {
                    // accounts stays null when info_list is absent, and it becomes an empty list
                    // when info_list is present but empty.
                    checkMobileResponse.accounts = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        MobileAccount account = new MobileAccount();
                        JSONObject obj = array.optJSONObject(i);
                        String userid = obj.optString("userid");
                        String username = obj.optString("username");
                        String pic = obj.optString("pic");
                        String nickname = obj.optString("nickname");
                        account.setDuration(obj.optLong("duration"));
                        account.setUserId(userid);
                        account.setNickname(nickname);
                        account.setPic(pic);
                        account.setUsername(username);
                        account.setBapple(obj.optInt("bapple"));
                        // Reads vip_statu first, falls back to vip_status, and uses 0 when neither
                        // key is present.
                        account.setVipStatus(obj.optInt("vip_statu", obj.optInt("vip_status")));
                        account.setDeleteStatus(obj.optInt("delete_status"));
                        account.setStatus(obj.optInt("status"));

                        checkMobileResponse.accounts.add(account);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return checkMobileResponse;
    }
}
