/*
 * Fetches a user's third-party profile from the backend with one blocking request and turns the
 * JSON reply into a WxUserInfo. A fresh key encrypts the inner parameters, and that key travels
 * inside the pk field, encrypted with the configured key. The whole body is then signed into query
 * parameters. Network and parse failures come back as a WxUserInfo with failed set, never as an
 * exception.
 */
package com.zaltatro.common.wxapi;

import retrofit2.Call;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.entity.JsonPostService;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.useraccount.utils.KeyEncryptUtil;
import com.zaltatro.common.useraccount.utils.ParamsEncryptUtil;
import com.zaltatro.common.utils.AppKeyManager;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

public class ThirdInfoFetcher {

	/**
	 * Runs call.execute on the calling thread, so callers must be off the Android main thread.
	 */
	public WxLoginHelper.WxUserInfo fetchThirdInfo(int partnerId, String thirdCode) {
		// Retrofit requires a base URL to end with a slash, hence the appended one after the
		// configured or default URL.
		final Retrofit thirdRetrofit = new Retrofit.Builder().addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.baseUrl(NetworkErrorConverter.create(AppConfigKeys.THIRD_INFO_URL, "https://userinfo.example/v1/get_thirdinfo")[0] + "/")
				.addConverterFactory(GsonConverterFactory.create()).build();
		long timestamp = System.currentTimeMillis();
		JSONObject requestJObj = new JSONObject();
		// 加密键值
		String encryptKey = ParamsEncryptUtil.generateKey();
		JSONObject pJSONObject = new JSONObject();
		JSONObject pDataJSONObject = new JSONObject();
		try {
			pJSONObject.put("clienttime_ms", timestamp);
			pJSONObject.put("key", encryptKey);
			String encryptedP = KeyEncryptUtil.encrypt(pJSONObject.toString(),
					ConfigManager.getInstance().getConfig(ConfigKey2.ENCRYPT_KEY));
			requestJObj.put("pk", encryptedP);

			pDataJSONObject.put("third_code", thirdCode);
			pDataJSONObject.put("token", EnvironmentHelper.getToken());
			String plainP = pDataJSONObject.toString();
			String encryptedData = ParamsEncryptUtil.encrypt(
					plainP, encryptKey);
			requestJObj.put("params", encryptedData);

			requestJObj.put("plat", 1);
			requestJObj.put("userid", EnvironmentHelper.getUserId());
			requestJObj.put("partnerid", partnerId);
			// Partner 36 sends the WeChat app id from AppKeyManager; every other partner sends the
			// fixed string.
			requestJObj.put("third_appid",
					partnerId == 36 ? AppKeyManager.getInstance().getKey(
							7) : "YOUR_THIRD_APP_ID");

			requestJObj.put("clienttime_ms", timestamp);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String realParam = requestJObj.toString();
		// clienttime is whole seconds taken from the same timestamp, e.g. 12345678 ms gives 12345,
		// while the body carries the milliseconds.
		Map<String, String> authParam = RequestBuilder.create()
				.withDefaults()
				.addParam("clienttime",
						Long.valueOf(timestamp / 1000L)).buildWithBody(realParam);

		final Call<ResponseBody> call = thirdRetrofit.create(JsonPostService.class).post(
				authParam,
				RequestBody.create(MediaType.parse("application/json"),
						realParam));
		final ResponseBody response;
		try {
			// A null body makes response.string() throw inside parseThirdInfo, which also ends up
			// marked as failed.
			response = call.execute().body();
			return parseThirdInfo(response);
		} catch (IOException e) {
			final WxLoginHelper.WxUserInfo userInfo = new WxLoginHelper.WxUserInfo();
			userInfo.failed = true;
			return userInfo;
		}
	}

	/**
	 * Status 1 is success; error_code becomes a string that defaults to "0". With status 1 but no
	 * data or no third_info, failed stays false and the profile fields stay null; sex defaults to
	 * 1.
	 */
	private WxLoginHelper.WxUserInfo parseThirdInfo(ResponseBody response) {
		WxLoginHelper.WxUserInfo userInfo = new WxLoginHelper.WxUserInfo();
		try {
			final String body = response.string();
			// parse status
			final JSONObject rootJSONObject = new JSONObject(body);
			int status = rootJSONObject.optInt("status");
			userInfo.failed = (status != 1);
			userInfo.errorCode = rootJSONObject.optInt("error_code", 0) + "";

			final JSONObject dataJSONObject = rootJSONObject.optJSONObject("data");
			if(dataJSONObject == null || userInfo.failed){
				return userInfo;
			}
			final JSONObject thirdInfoJSONObject = dataJSONObject
					.optJSONObject("third_info");
			if (thirdInfoJSONObject == null) {
				return userInfo;
			}
			userInfo.nickname = thirdInfoJSONObject.optString("nick_name");
			userInfo.headImgUrl = thirdInfoJSONObject.optString("photo");
			userInfo.sex = thirdInfoJSONObject.optInt("sex", 1);
			userInfo.province = thirdInfoJSONObject.optString("province");
			userInfo.city = thirdInfoJSONObject.optString("city");
			return userInfo;
		} catch (Exception e) {
			userInfo.failed = true;
			return userInfo;
		}
	}

}
