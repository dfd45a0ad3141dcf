/*
 * Reports a device, its user and a registration id to the report endpoint, and returns the integer
 * status the server sends back. report constructs a RegIdReportRequest whose JSON body holds the
 * device fields and whose parameters end with an MD5 signature over the parameters plus the body.
 * It sends the request through the shared NetworkClient and reads the status that ReportResponse
 * parsed in setContext. A thrown exception yields -1, while a missing or unparsable status yields
 * the default 0.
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

public class RegIdDeviceReport {
	private long userId;
	private String deviceId;
	private String registrationId;
	
	public RegIdDeviceReport(String deviceId, long userId, String registrationId){
		super();
		this.deviceId = deviceId;
		this.userId = userId;
		this.registrationId = registrationId;
	}
	
	public int report(){
		try{
			RegIdReportRequest request = new RegIdReportRequest(deviceId, userId, registrationId);
			ReportResponse response = new ReportResponse();
			NetworkClient networkClient = NetworkClient.getInstance();
	        networkClient.execute(request, response);
	        // If setContext never ran or failed, this is the int default 0 rather than -1.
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
				// getInt throws when status is missing or not numeric, and a null array fails in
				// the String constructor. Either way the error is only logged and status keeps its
				// earlier value.
				status =jo.getInt("status");
			}catch(Exception ex){
				KGLog.error(ex);
			}
		}
		
		public int getStatus(){
			return this.status;
		}
	}
	
	class RegIdReportRequest extends BaseRequest{
		
		private String deviceId;
		private long userId;
		private String registrationId;
		private String body;
		
		public RegIdReportRequest(String deviceId, long userId, String registrationId){
			this.deviceId = deviceId;
			this.userId = userId;
			this.registrationId = registrationId;
			// buildBody must come first because addSignedParams concatenates body into the signed
			// input.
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
			// Reached when buildBody returned null, so the POST goes without an entity.
			return null;
		}

		@Override
		public ConfigKey getConfigKey() {
			return ConfigKey2.PUSH_REPORT;
		}
		
		@Override
		public String getUrl(){
			String url = super.getUrl();
			// The inherited URL wins whenever isUrlEmpty accepts it. Otherwise the PUSH_REPORT
			// config value is used, with a built-in default.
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
                // JSONObject.put with a null registrationId removes the key, so the field is
                // simply absent.
                reportJson.put("registration_id", registrationId);
                Context context = KGCommonApplication.getContext();
                reportJson.put("version", DisplayUtils.getVersionCode(context));
                reportJson.put("channel", DisplayUtils.getChannel(context));
                // The switch state is encoded as the string "1" or "0".
                reportJson.put("switch", DisplayUtils.isSwitchOn(context) ? "1" : "0");
                return reportJson.toString();
            } catch (Exception ex) {
            }
            // Every exception from filling the JSON is swallowed here. The resulting null drops
            // the entity and is hashed as the text "null".
            return null;
        }
		
		private void addSignedParams() {
            setParams(new Hashtable<String, Object>());
            // Signed-out requests carry no userid or token. A null token when signed in makes
            // Hashtable.put throw, and report returns -1.
            if (EnvironmentHelper.isLogin()) {
                params.put("userid", Long.toString(EnvironmentHelper.getUserId()));
                params.put("token", EnvironmentHelper.getToken());
            }
            params.put("platform_id", "and311");
            params.put("appid", Integer.toString(ConfigManager.getInstance().getInt(AppConfigKeys.APP_ID)));
            params.put("clientver", Integer.toString(DisplayUtils.getVersionCode(KGCommonApplication.getContext())));
            // clienttime is whole seconds: 1234567 ms becomes "1234".
            params.put("clienttime", Long.toString(DisplayUtils.getNowMillis() / 1000));
            params.put("mid", DisplayUtils.getMid(KGCommonApplication.getContext()));
            params.put("uuid", SettingsManager.getInstance().getUuid());
            params.put("dfid", SettingsManager.getInstance().getDfid());

            String queryString = NetworkErrorConverter.toQueryString(params);
            // The MD5 input is the query string with the body text appended directly. signature is
            // put only after hashing, so it is not part of its own input.
            String md5 = NetworkErrorConverter.md5(queryString + body);
            params.put("signature", md5);
        }
	}
}
