/*
 * Fetches the current user's svip status for the children business type from a union VIP endpoint
 * and caches the reply in settings. fetchUnionVip builds a one-off Retrofit client for the
 * configured URL, falling back to a built-in default, and sends userid, product_type and busi_type
 * through RequestBuilder with a synchronous execute. parseResponse reads the body once and hands
 * the JSON text to parseUserData, which maps the data object to UserData and stores the raw JSON
 * under two settings keys when status is 1. fetchAndSaveVip then writes the Gson form of the
 * parsed data to the same keys.
 */
package com.zaltatro.common.useraccount.request;

import android.text.TextUtils;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.entity.CommonRequestApi;
import com.zaltatro.common.entity.NetResult;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.useraccount.entity.BusiVip;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.fanxing.pro.util.GsonUtil;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnionVipRequest {

    /**
     * Runs on the calling thread through execute(). An IOException yields an empty NetResult with
     * no data.
     */
    public static NetResult<UserData> fetchUnionVip() {

        CommonRequestApi reg = new Retrofit.Builder()
                .baseUrl(NetworkErrorConverter.getUrl(AppConfigKeys.UNION_VIP_URL,
                        "https://vip.musicapp.example/v1/get_union_vip")[0] + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(CommonRequestApi.class);

        RequestBuilder requestBuilder = RequestBuilder.create()
                .put("userid", Long.valueOf(EnvironmentHelper.getUserId()))
                .setSignParams(new String[0])
                .put("product_type", "svip")
                .put("busi_type", "children")
                .setSignKey((String) null);
        try {
            Response<?> response = reg.request(requestBuilder.build()).execute();
            // The cast relies on CommonRequestApi.request returning a raw ResponseBody. Retrofit
            // gives a null body for non-2xx replies, and parseResponse turns that into an empty
            // result.
            ResponseBody userData = (ResponseBody) response.body();
            return parseResponse(userData);
        } catch (IOException e) {
            return new NetResult<>();
        }
    }

    /**
     * The body string is read once and parsed twice: here for error_code and status, and inside
     * parseUserData for the data. Missing codes read as 0 through optInt. Invalid JSON returns an
     * empty result, because the JSONObject is built before setData runs.
     */
    private static NetResult<UserData> parseResponse(ResponseBody response) {
        NetResult<UserData> result = new NetResult<>();
        if (response == null) {
            return result;
        }
        try {
            String json = response.string();
            JSONObject jsonObject = new JSONObject(json);
            result.setData(parseUserData(json));
            result.setErrorCode(jsonObject.optInt("error_code"));
            result.setStatus(jsonObject.optInt("status"));
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Example: a reply with status 1 and a data object is stored twice. First parseUserData stores
     * the raw text, then this method stores the Gson form of the parsed UserData, which replaces
     * the raw text under both keys.
     */
    public static NetResult<UserData> fetchAndSaveVip() {
        NetResult<UserData> result = UnionVipRequest.fetchUnionVip();
        if (LogUtil.DEBUG) {
            LogUtil.info("vip_response",
                    GsonUtil.getGson()
                            .toJson(result));
        }
        if (result != null
                && result.getStatus() == 1
                && result.getData() != null) {
            String string = GsonUtil.toJson(result.getData());
            //存储儿童版vip信息
            SettingsManager.getInstance().putString("child_user_data_json", string);
            //存储儿童版vip信息
            SettingsManager.getInstance().putString("child_vip_info_json", string);
        }
        return result;
    }

    /**
     * Returns a fresh empty UserData for empty input, for a status other than 1, for a missing
     * data object, or when parsing throws before the Gson mapping. A failure after the mapping
     * still returns the mapped data.
     */
    public static UserData parseUserData(String json) {
        UserData data = UserData.newInstance();
        if (TextUtils.isEmpty(json)) {
            return data;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int status = jsonObject.optInt("status");
            JSONObject jData = jsonObject.optJSONObject("data");
            // Both settings writes below happen only in this branch, so a failed reply leaves the
            // stored JSON as it was.
            if (status == 1 && jData != null) {
                data = GsonUtil.getGson().fromJson(jData.toString(), UserData.class);
                if (data.getBusi_vip() == null) {
                    if (LogUtil.DEBUG) {
                        LogUtil.debug("busiVip", "gson convert failed, reset");
                    }
                    // When Gson leaves busi_vip null, the array is rebuilt by hand, field by
                    // field, with opt getters that default to 0 or the empty string. An empty or
                    // absent array leaves busi_vip null.
                    JSONArray array = jData.optJSONArray("busi_vip");
                    if (array != null && array.length() > 0) {
                        BusiVip[] busiVips =  new BusiVip[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            BusiVip busiVip = new BusiVip();
                            JSONObject jsonObject1 = array.getJSONObject(i);
                            busiVip.setIsVip(jsonObject1.optInt("is_vip"));
                            busiVip.setBusiType(jsonObject1.optString("busi_type"));
                            busiVip.setProductType(jsonObject1.optString("product_type"));
                            busiVip.setVipBeginTime(jsonObject1.optString("vip_begin_time"));
                            busiVip.setVipEndTime(jsonObject1.optString("vip_end_time"));
                            busiVip.setVipClearDay(jsonObject1.optString("vip_clearday"));
                            busiVips[i] = busiVip;
                        }
                        data.setBusi_vip(busiVips);
                    }
                }
                //存储儿童版vip信息
                SettingsManager.getInstance().putString("child_user_data_json", json);
                SettingsManager.getInstance().putString("child_vip_info_json", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

}
