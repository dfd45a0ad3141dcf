/*
 * Reports a device, its user and a push token to the report endpoint, and returns the server's
 * integer status. report builds an HwReportRequest: its JSON body carries the device fields, and
 * its parameters carry an MD5 signature over those parameters followed by the body. The request
 * then runs on the shared NetworkClient, and ReportResponse extracts status from the reply inside
 * setContext. An exception anywhere in report gives -1, while a reply without a readable status
 * gives 0.
 */
package com.zaltatro.common.push.protocol;

import android.content.Context;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.common.protocol.AbsResponseHandler;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.protocol.BaseRequest;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class HwDeviceReport {

	private long userId;
	private String deviceId;
	private String hwToken;
	
	public HwDeviceReport(String deviceId, long userId, String hwToken){
		super();
		this.deviceId = deviceId;
		this.userId = userId;
		this.hwToken = hwToken;
	}
	
	public int report(){
		try{
			HwReportRequest request = new HwReportRequest(deviceId, userId, hwToken);
			ReportResponse response = new ReportResponse();
			NetworkClient networkClient = NetworkClient.getInstance();
	        networkClient.execute(request, response);
	        // Returns whatever setContext stored; if setContext never ran, the int default of 0
	        // comes back.
	        return response.getStatus();
		}catch(Exception ex){
			KGLog.error(ex);
			return -1;
		}
	}
	
	class ReportResponse extends AbsResponseHandler<Object>{
		
		private int status;
		
		@Override
		public void getResponseData(Object result) {

		}
		
		@Override
		public void setContext(byte[] response){
			try{
				JSONObject jo = new JSONObject(new String(response, "UTF-8"));
				// Decoding and JSON failures are only logged, so a bad reply reads the same as
				// status 0.
				status =jo.getInt("status");
			}catch(Exception ex){
				KGLog.error(ex);
			}
		}
		
		public int getStatus(){
			return this.status;
		}
	}
	
	class HwReportRequest extends BaseRequest{
		
		private String deviceId;
		private long userId;
		private String hwToken;
		private String body;
		
		public HwReportRequest(String deviceId, long userId, String hwToken){
			this.deviceId = deviceId;
			this.userId = userId;
			this.hwToken = hwToken;
			// The body has to exist before addSignedParams runs, because its text is part of the
			// hashed input.
			body = buildBody();
			addSignedParams();
		}
		
		@Override
		public String getRequestModuleName() {
			return "Message";
		}

		@Override
		public String getRequestType() {
			return "POST";
		}

		@Override
		public HttpEntity getPostRequestEntity() {
			try {
				if (this.body != null) {
					return new StringEntity(this.body, "UTF-8");
				}
			} catch (Exception ex) {
				KGLog.error(ex);
			}
			return null;
		}

		@Override
		public ConfigKey getConfigKey() {
			return ConfigKey2.PUSH_REPORT;
		}
		
		@Override
		public String getUrl(){
			String url = super.getUrl();
			// The URL from BaseRequest is used as is unless isUrlEmpty judges it empty. Only then
			// is PUSH_REPORT read from config, with a built-in default.
			if(NumberFormatUtils.isUrlEmpty(url)){
				url = ConfigManager.getInstance().getString(ConfigKey2.PUSH_REPORT, "https://gateway.example/push.mobile/v1/report/device_v2");
			}
			return url;
		}
		
		private String buildBody() {
            try {
                JSONObject reportJson = new JSONObject();
                reportJson.put("device", deviceId);
                reportJson.put("uid", userId);
                // A null token leaves the key out, because JSONObject.put with a null value
                // removes the mapping.
                reportJson.put("hw_token", hwToken);
                Context context = KGCommonApplication.getContext();
                reportJson.put("version", DisplayUtils.getVersionCode(context));
                reportJson.put("channel", DisplayUtils.getChannel(context));
                // switch is sent as the string "1" or "0", not as a JSON boolean.
                reportJson.put("switch", DisplayUtils.isSwitchOn(context) ? "1" : "0");
                return reportJson.toString();
            } catch (Exception ex) {
            }
            // A null body means no entity is sent, and "null" is hashed in its place.
            return null;
        }
		
		private void addSignedParams() {
            setParams(new Hashtable<String, Object>());
            // userid and token are added only when signed in. A null token here makes
            // Hashtable.put throw, which report turns into -1.
            if (EnvironmentHelper.isLogin()) {
                params.put("userid", Long.toString(EnvironmentHelper.getUserId()));
                params.put("token", EnvironmentHelper.getToken());
            }
            // platform_id is a fixed per-class literal, and since it sits in the table it is
            // covered by the signature.
            params.put("platform_id", "and211");
            params.put("appid", Integer.toString(ConfigManager.getInstance().getInt(AppConfigKeys.APP_ID)));
            params.put("clientver", Integer.toString(DisplayUtils.getVersionCode(KGCommonApplication.getContext())));
            params.put("clienttime", Long.toString(DisplayUtils.getNowMillis() / 1000));
            params.put("mid", DisplayUtils.getMid(KGCommonApplication.getContext()));
            params.put("uuid", SettingsManager.getInstance().getUuid());
            params.put("dfid", SettingsManager.getInstance().getDfid());

            String queryString = NetworkErrorConverter.toQueryString(params);
            // The hash runs over the query string immediately followed by the body text. signature
            // is put afterwards, so it never hashes itself.
            String md5 = NetworkErrorConverter.md5(queryString + body);
            params.put("signature", md5);
        }
	}
}
