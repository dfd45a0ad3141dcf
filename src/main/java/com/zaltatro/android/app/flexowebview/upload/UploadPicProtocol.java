/*
 * Uploads an image as a signed multipart POST and turns the JSON reply into a PicUploadResult.
 * uploadPic builds an UploadRequest, which computes its signature in the constructor, runs it
 * through RequestExecutor, then has UploadResponseHandler parse the stored response string into a
 * new result. The POST body is the caller's entity; picFile is only checked for emptiness and
 * stored.
 */
package com.zaltatro.android.app.flexowebview.upload;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.common.response.StringResponseHandler;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.RequestExecutor;
import com.zaltatro.common.network.protocol.RequestPackage;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.common.utils.DisplayUtils;

import java.util.Arrays;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

/**
 * 上传图片的协议
 */
public class UploadPicProtocol {

	/**
	 * Returns null for an empty path or when execute throws, and otherwise a result whose success
	 * flag mirrors the server status. Parsing runs right after execute returns, so the handler
	 * must already hold the response by then.
	 */
	public PicUploadResult uploadPic(String picFile, Context context,
                                     CustomMultiPartEntity bodyEntity) {
		if (TextUtils.isEmpty(picFile)) {
			return null;
		}

		UploadRequest request = new UploadRequest(picFile, context, bodyEntity);
		UploadResponseHandler responseHandler = new UploadResponseHandler();

		PicUploadResult uploadResult = new PicUploadResult();

		try {
			RequestExecutor.getInstance().execute(request, responseHandler);
			responseHandler.parseUploadResult(uploadResult);
			return uploadResult;
		} catch (Exception e) {
			KGLog.e(e);
			return null;
		}
	}

	/**
	 * Defaults to not succeeded with a null URL until the parser fills it.
	 */
	public static class PicUploadResult {
		private boolean isUploadSuceed;
		private String imageUrl;// 图片网络地址
		
		public PicUploadResult() {
			super();
		}

		public boolean isUploadSuceed() {
			return isUploadSuceed;
		}

		public void setUploadSuceed(boolean isUploadSuceed) {
			this.isUploadSuceed = isUploadSuceed;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

	}

	/**
	 * 上传结果处理器
	 */
	private static class UploadResponseHandler extends StringResponseHandler {

		/**
		 * Callback form of parsing: the executor's result object is cast to PicUploadResult and
		 * filled in place.
		 */
		@Override
		public void getResponseData(Object result) {
			PicUploadResult uploadResult = (PicUploadResult) result;
			parseUploadResult(uploadResult);
		}

		/**
		 * Mapping: a status of "1" means success, and url is copied when present. Any other
		 * status, an empty response or unparsable JSON means failure. getString coerces numbers,
		 * so {"status":1,"url":"u"} yields success with url "u", while a missing status key throws
		 * and is caught as failure.
		 */
		public void parseUploadResult(PicUploadResult uploadResult) {
			if (uploadResult == null || TextUtils.isEmpty(responseString)) {
				uploadResult.setUploadSuceed(false);
				return;
			}

			try {
				JSONObject resultJsonObject = new JSONObject(responseString);

				if (resultJsonObject.getString("status") == null) {
					return;
				}

				if ("1".equalsIgnoreCase(resultJsonObject.getString("status"))) {
					uploadResult.setUploadSuceed(true);
					if (resultJsonObject.has("url")) {
						uploadResult.setImageUrl(resultJsonObject
								.getString("url"));
					}
				} else if ("0".equalsIgnoreCase(resultJsonObject
						.getString("status"))) {
					uploadResult.setUploadSuceed(false);
				} else {
					uploadResult.setUploadSuceed(false);
				}
			} catch (Exception e) {
				uploadResult.setUploadSuceed(false);
			}
		}
	}

	private static class UploadRequest implements RequestPackage {

		private String apiKey = "YOUR_API_KEY";
		private String signSalt = "YOUR_SIGN_SALT";
		/**
		 * Captured once at construction so the signed value and the _t value in the URL are
		 * identical.
		 */
		private String timestamp = System.currentTimeMillis() + "";
		private String signature;
		private String picPath;
		private Context context;
		private CustomMultiPartEntity bodyEntity;
		// app版本号
		private int appVersion;
		private String deviceId;

		public UploadRequest(String picFile, Context context,
                             CustomMultiPartEntity bodyEntity) {
			this.picPath = picFile;
			this.context = context;
			this.bodyEntity = bodyEntity;

			appVersion = DisplayUtils.getVersionCode(this.context);
			deviceId = DisplayUtils.getMachineId(this.context);

			// 计算签名
			HashMap<String, String> requestParamsKeyValues = new HashMap<String, String>();
			requestParamsKeyValues.put("apikey", apiKey);
			requestParamsKeyValues.put("mid", deviceId);
			requestParamsKeyValues.put("ver", appVersion + "");
			requestParamsKeyValues.put("_t", timestamp);
			signature = computeSign(requestParamsKeyValues);
		}

		@Override
		public String getUrl() {
			// Query order differs from signing order; that is harmless because computeSign sorts
			// the keys itself. The result is base?_t=...&apikey=...&sign=...&mid=...&ver=....
			String baseUrl = ConfigManager.getInstance().getConfig(getConfigKey());
			StringBuilder urlBuilder = new StringBuilder(baseUrl);
			urlBuilder.append("?").append("_t").append("=").append(timestamp)
					.append("&").append("apikey").append("=").append(apiKey)
					.append("&").append("sign").append("=").append(signature)
					.append("&").append("mid").append("=" + deviceId)
					.append("&").append("ver").append("=" + appVersion);
			return urlBuilder.toString();
		}

		/**
		 * 签名生成规则：按key排序后取所有的key+value拼一起，再拼接干扰串，做一次摘要并转为小写
		 */
		private String computeSign(HashMap<String, String> keyValues) {
			// Keys sort as _t, apikey, mid, ver ('_' sorts before lowercase letters). The digest
			// input is therefore "_t<ts>apikey<key>mid<id>ver<ver>" followed by the salt, and the
			// MD5 result is lowercased.
			StringBuilder keyValuesBuilder = new StringBuilder();
			Object[] keys = keyValues.keySet().toArray();
			Arrays.sort(keys);
			for (Object key : keys) {
				keyValuesBuilder.append(key).append(keyValues.get(key));
			}

			// 拼接自身的混淆串
			keyValuesBuilder.append(signSalt);
			String digestString = keyValuesBuilder.toString();
			Md5Utils md5Utils = new Md5Utils();
			digestString = md5Utils.getMd5(digestString);
			return digestString.toLowerCase();
		}

		@Override
		public HttpEntity getPostRequestEntity() {
			// The caller's multipart entity is sent as-is as the POST body.
			return bodyEntity;
		}

		public ConfigKey getConfigKey() {
			return AppConfigKeys.FLEXWEB_UPLOAD_PIC;
		}

		@Override
		public String getGetRequestParams() {
			// No separate GET parameters; everything travels in the URL built by getUrl.
			return "";
		}

		@Override
		public String getRequestModuleName() {
			return "FlexWebview";
		}

		@Override
		public String getRequestType() {
			return "POST";
		}
	}
}
