/*
 * Reads and changes a child account's child-mode setting through two signed JSON POST requests.
 * Each call builds its own Retrofit client whose base URL comes from NetworkErrorConverter.getUrl
 * with a fallback address, gathers common query parameters from RequestBuilder, writes the JSON
 * body, and signs parameters and body together. The returned Observable, filled by Gson's
 * converter with a BaseResponse, sends nothing until the caller subscribes.
 */
package com.zaltatro.common.youngmode.v2.protocol;

import retrofit2.http.QueryMap;
import retrofit2.http.Body;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.POST;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.crypto.PasswordEncoder;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.youngmode.v2.bean.FamilyInfo;
import com.zaltatro.common.youngmode.v2.family.BaseResponse;
import com.zaltatro.common.youngmode.v2.family.YoungModeInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

//获取及修改儿童模式
public class FamilyApi {

    public static Observable<BaseResponse<FamilyInfo.ChildInfo>> fetchChildMode(long uid, String token, String fid) {
        // The first element from getUrl plus a trailing slash forms the base URL, and the
        // @POST(".") methods send to that URL itself.
        FamilyService familyService = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(NetworkErrorConverter.getUrl(AppConfigKeys.FAMILY_GET_CHILD_MODE, "https://relation.user.musicapp.example/v1/family_get_child_mode")[0] + "/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(FamilyService.class);

        String bodyParam = "";

        //构建URL
        Map<String, String> params = RequestBuilder.create()
                .withAppId(new String[]{"appid"}).withClientTime("clienttime").withClientVer(new String[]{"clientver"}).withDfid("dfid").withMid("mid").withUuid("uuid")
                .build();

        JSONObject json = new JSONObject();
        try {
            json.put("userid", uid);
            // The child field is given the same uid as userid.
            json.put("child", uid);
            json.put("token", token);
            json.put("family_id", fid);
            bodyParam = json.toString();
        } catch (JSONException e) {
            // A failed put is only logged; bodyParam keeps its initial value and the request is
            // still signed and sent with it.
            e.printStackTrace();
        }

        // Signing must follow the body's final form, since the signature covers both the query
        // parameters and bodyParam; changing either after this line would no longer match it.
        params.put("signature", NetworkErrorConverter.sign(DisplayUtils.getSignKey(), params, bodyParam));
        return familyService.getChildMode(params, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyParam));
    }

    public static Observable<BaseResponse<YoungModeInfo>> updateChildMode(long uid, String token, String fid, boolean enable, String passwd) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(NetworkErrorConverter.getUrl(AppConfigKeys.FAMILY_UPDATE_CHILD_MODE, "https://relation.user.musicapp.example/v1/family_update_child_mode")[0] + "/")
                .build();

        String bodyParam = "";

        //构建URL
        Map<String, String> params = RequestBuilder.create()
                .withAppId(new String[]{"appid"}).withClientTime("clienttime").withClientVer(new String[]{"clientver"}).withDfid("dfid").withMid("mid").withUuid("uuid")
                .build();

        JSONObject json = new JSONObject();
        try {
            json.put("userid", uid);
            json.put("token", token);
            json.put("child", uid);
            json.put("family_id", fid);
            // The mode travels as the string "1" or "0", not as a number or boolean.
            json.put("child_mode", enable ? "1" : "0");
            // The password goes through PasswordEncoder.encode before it enters the body.
            json.put("child_mode_passwd", PasswordEncoder.encode(passwd));
            bodyParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("signature", NetworkErrorConverter.sign(DisplayUtils.getSignKey(), params, bodyParam));
        return retrofit.create(FamilyService.class).updateChildMode(params, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyParam));
    }

    /**
     * Both methods post to the base URL, with query parameters from the map and the prepared JSON
     * as the body.
     */
    interface FamilyService {

        @POST(".")
        Observable<BaseResponse<FamilyInfo.ChildInfo>> getChildMode(
                @QueryMap Map<String, String> urlParams,
                @Body RequestBody body
        );

        @POST(".")
        Observable<BaseResponse<YoungModeInfo>> updateChildMode(
                @QueryMap Map<String, String> urlParams,
                @Body RequestBody body
        );
    }
}
