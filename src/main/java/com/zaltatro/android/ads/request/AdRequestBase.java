/*
 * Supplies shared pieces for ad requests: a Retrofit converter that turns a JSON response into an
 * AdResult, a signed parameter map, and a JSON object of device and user details. The signature in
 * the parameter map covers the string form of whatever data object is passed to buildParams.
 */
package com.zaltatro.android.ads.request;

import android.content.Context;

import com.zaltatro.android.ads.feev4.SignatureUtils;
import com.zaltatro.android.ads.request.model.AdData;
import com.zaltatro.android.ads.request.model.result.AdResult;
import com.zaltatro.android.app.AppInfo;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.useraccount.utils.AppVersionHelper;
import com.zaltatro.common.userinfo.tags.UserTagsManager;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.JsonParamHelper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class AdRequestBase {
	
	/**
	 * Returns a ResponseConverter whatever the requested type or annotations are.
	 */
	public static class ConverterFactory extends Converter.Factory {
		
		public static ConverterFactory create() {
			return new ConverterFactory();
		}
		
		@Override
		public Converter<ResponseBody, AdResult<AdData>> responseBodyConverter(Type type,
				Annotation[] annotations, Retrofit retrofit) {
			return new ResponseConverter();
		}
	}
	
	public static class ResponseConverter implements Converter<ResponseBody, AdResult<AdData>> {
		
		@Override
		public AdResult<AdData> convert(ResponseBody body)
				throws IOException {
			AdResult<AdData> response = new AdResult<AdData>();
			
			try {
				// A missing status reads as 0 through optInt. Data is parsed only when isSuccess
				// holds and a "data" object is present. If the JSON is malformed, the exception is
				// printed and the response is returned with only the fields set before the error.
				JSONObject object = new JSONObject(body.string());
				response.setStatus(object.optInt("status"));
				if (response.isSuccess()) {
					JSONObject data = object.optJSONObject("data");
					if (data != null) {
						response.setData(AdData.fromJson(data));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return response;
		}
	}
	
	protected Map<String, Object> buildParams(Context context, JSONObject data) {
		Map<String, Object> parammap=new HashMap<String, Object>();
		parammap.put("dfid", SettingsManager.getInstance().getDfid());
		parammap.put("appid", AppInfo.getAppId());
		parammap.put("mid", DisplayUtils.getMid(context));
		parammap.put("uuid", SettingsManager.getInstance().getUuid());
		parammap.put("clientver", AppVersionHelper.getVersion(context));
		// Seconds since the epoch, so 1700000000123 ms becomes 1700000000.
		parammap.put("clienttime", System.currentTimeMillis()/1000);
		// The parameters are joined before "signature" is added, so the signature never covers
		// itself. The data JSON, or an empty string when data is null, is appended to the joined
		// string before signing.
		String parasStr=SignatureUtils.joinParams(parammap);
		parammap.put("signature", SignatureUtils.sign(parasStr+(data == null ? "" : data.toString())));
		return parammap;
	}
	
	protected JSONObject buildBaseInfo(Context context) {

		JSONObject baseinfo = new JSONObject();
		try {
			// If a JSONException occurs, filling stops at the failing key, and the returned object
			// holds only the keys put before it.
			baseinfo.put("plat", 0);
			// channel
			baseinfo.put("channel", DisplayUtils.getChannel(context));
			// operator
			baseinfo.put("operator", DisplayUtils.getOperator());
			// networktype
			baseinfo.put("networktype", DisplayUtils.getNetworkType(context));
			// 用户id
			baseinfo.put("userid", EnvironmentHelper.getUserId());
			// vip类型
			baseinfo.put("vip_type", EnvironmentHelper.getVipType());
			// M vip类型
			baseinfo.put("m_type", EnvironmentHelper.getMVipType());
			// 用户标签
			baseinfo.put("tags", UserTagsManager.getInstance().getTags());
			
			JsonParamHelper.appendExtraParams(baseinfo);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return baseinfo;
	
	}
}
