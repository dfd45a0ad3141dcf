/*
 * Reports a device, its user and a registration id to the report endpoint, and returns the reply's
 * integer status. report creates a VivoReportRequest and executes it on the shared NetworkClient.
 * The request's JSON body holds the device fields plus a fixed vivo_ver of 1, and its parameter
 * table ends with an MD5 signature computed over the parameters and then the body. ReportResponse
 * stores status during setContext. Exceptions in report give -1, and an unreadable reply leaves 0.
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

public class VivoDeviceReport {

	private long userId;
	private String deviceId;
	private String vivoRegId;
	
	public VivoDeviceReport(String deviceId, long userId, String vivoRegId){
		super();
		this.deviceId = deviceId;
		this.userId = userId;
		this.vivoRegId = vivoRegId;
	}
	
	public int report(){
		try{
			VivoReportRequest request = new VivoReportRequest(deviceId, userId, vivoRegId);
			ReportResponse response = new ReportResponse();
			NetworkClient networkClient = NetworkClient.getInstance();
	        networkClient.execute(request, response);
	        // Returns the stored status, which is still 0 when setContext did not run or could not
	        // read a status.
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
				// Missing, non-numeric or undecodable status is logged and swallowed, leaving
				// status unchanged.
				status =jo.getInt("status");
			}catch(Exception ex){
				KGLog.error(ex);
			}
		}
		
		public int getStatus(){
			return this.status;
		}
	}
	
	class VivoReportRequest extends BaseRequest{
		
		private String deviceId;
		private long userId;
		private String vivoRegId;
		private String body;
		
		public VivoReportRequest(String deviceId, long userId, String vivoRegId){
			this.deviceId = deviceId;
			this.userId = userId;
			this.vivoRegId = vivoRegId;
			// Building the body before the parameters is required, since the signature hashes the
			// body text.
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
				// No entity is produced when buildBody failed and returned null.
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
			// The inherited URL is kept unless isUrlEmpty reports it empty. In that case the
			// PUSH_REPORT config value is used, with a built-in default.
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
                // A null vivoRegId drops the key, because JSONObject.put removes a mapping when
                // given null.
                reportJson.put("vivo_regid", vivoRegId);
                // vivo_ver is always the number 1, and switch below is the string "1" or "0".
                reportJson.put("vivo_ver", 1);
                Context context = KGCommonApplication.getContext();
                reportJson.put("version", DisplayUtils.getVersionCode(context));
                reportJson.put("channel", DisplayUtils.getChannel(context));
                reportJson.put("switch", DisplayUtils.isSwitchOn(context) ? "1" : "0");
                return reportJson.toString();
            } catch (Exception ex) {
            }
            // Any exception while building the JSON ends here. The null body then sends no entity
            // and is hashed as the text "null".
            return null;
        }
		
		private void addSignedParams() {
            setParams(new Hashtable<String, Object>());
            // Only signed-in users add userid and token. A null token makes Hashtable.put throw,
            // which report maps to -1.
            if (EnvironmentHelper.isLogin()) {
                params.put("userid", Long.toString(EnvironmentHelper.getUserId()));
                params.put("token", EnvironmentHelper.getToken());
            }
            params.put("platform_id", "and511");
            params.put("appid", Integer.toString(ConfigManager.getInstance().getInt(AppConfigKeys.APP_ID)));
            params.put("clientver", Integer.toString(DisplayUtils.getVersionCode(KGCommonApplication.getContext())));
            // Whole seconds: 1234567 ms gives "1234".
            params.put("clienttime", Long.toString(DisplayUtils.getNowMillis() / 1000));
            params.put("mid", DisplayUtils.getMid(KGCommonApplication.getContext()));
            params.put("uuid", SettingsManager.getInstance().getUuid());
            params.put("dfid", SettingsManager.getInstance().getDfid());

            String queryString = NetworkErrorConverter.toQueryString(params);
            // The hashed input is the query string with the body appended directly. signature is
            // put after hashing, so it is excluded from its own input.
            String md5 = NetworkErrorConverter.md5(queryString + body);
            params.put("signature", md5);
        }
	}
}
