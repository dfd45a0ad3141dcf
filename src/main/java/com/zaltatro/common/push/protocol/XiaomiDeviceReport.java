/*
 * Reports a device, its user and a registration id to the report endpoint and returns the server's
 * integer status. report builds an XiaomiReportRequest and runs it on the shared NetworkClient.
 * The request's JSON body carries the device fields, plus a plat_other flag when the phone brand
 * differs from one fixed brand literal. Its parameters end with an MD5 signature over the
 * parameters followed by that body. ReportResponse reads status inside setContext. Any exception
 * in report gives -1, and an unreadable reply gives 0.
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
import com.zaltatro.common.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class XiaomiDeviceReport {
	private long userId;
	private String deviceId;
	private String xmRegId;
	
	public XiaomiDeviceReport(String deviceId, long userId, String xmRegId){
		super();
		this.deviceId = deviceId;
		this.userId = userId;
		this.xmRegId = xmRegId;
	}
	
	public int report(){
		try{
			XiaomiReportRequest request = new XiaomiReportRequest(deviceId, userId, xmRegId);
			ReportResponse response = new ReportResponse();
			NetworkClient networkClient = NetworkClient.getInstance();
	        networkClient.execute(request, response);
	        // Returns the value setContext stored, or the int default 0 when it stored nothing.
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
				// getInt throws on a missing or non-numeric status, and a null array fails while
				// decoding. Either error is only logged, and status is left as it was.
				status =jo.getInt("status");
			}catch(Exception ex){
				KGLog.error(ex);
			}
		}
		
		public int getStatus(){
			return this.status;
		}
	}
	
	class XiaomiReportRequest extends BaseRequest{
		
		private String deviceId;
		private long userId;
		private String xmRegId;
		private String body;
		
		public XiaomiReportRequest(String deviceId, long userId, String xmRegId){
			this.deviceId = deviceId;
			this.userId = userId;
			this.xmRegId = xmRegId;
			// The body is built first because addSignedParams appends it to the signed input.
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
			// A null body, from a failed buildBody, means the POST carries no entity.
			return null;
		}

		@Override
		public ConfigKey getConfigKey() {
			return ConfigKey2.PUSH_REPORT;
		}
		
		@Override
		public String getUrl(){
			String url = super.getUrl();
			// The inherited URL is used unless isUrlEmpty calls it empty. Then the PUSH_REPORT
			// config value, with a built-in default, takes its place.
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
                // A null xmRegId removes the key, because JSONObject.put drops a mapping given
                // null.
                reportJson.put("xm_regid", xmRegId);
                KGLog.debug("pushlog", " osType " + DisplayUtils.getOsType()+"phone brand " + DisplayUtils.getPhoneBrand());
                // devices of other brands are flagged for the server
                if(!StringUtils.normalize(DisplayUtils.getPhoneBrand()).toLowerCase().equals("xiaomi")){
                	// The brand is lowercased before an exact comparison, so case does not matter.
                	// plat_other is set to 1 only on a mismatch and is otherwise absent from the
                	// body.
                	reportJson.put("plat_other", 1);
                }
                Context context = KGCommonApplication.getContext();
                reportJson.put("version", DisplayUtils.getVersionCode(context));
                reportJson.put("channel", DisplayUtils.getChannel(context));
                // switch is the string "1" or "0".
                reportJson.put("switch", DisplayUtils.isSwitchOn(context) ? "1" : "0");
                return reportJson.toString();
            } catch (Exception ex) {
            }
            // Every exception above, including one from reading the brand, ends here. The null
            // body then sends no entity and is hashed as the text "null".
            return null;
        }
		
		private void addSignedParams() {
            setParams(new Hashtable<String, Object>());
            // userid and token are included only when signed in. A null token makes Hashtable.put
            // throw, so report returns -1.
            if (EnvironmentHelper.isLogin()) {
                params.put("userid", Long.toString(EnvironmentHelper.getUserId()));
                params.put("token", EnvironmentHelper.getToken());
            }
            params.put("platform_id", "and811");
            params.put("appid", Integer.toString(ConfigManager.getInstance().getInt(AppConfigKeys.APP_ID)));
            params.put("clientver", Integer.toString(DisplayUtils.getVersionCode(KGCommonApplication.getContext())));
            // Seconds, truncated: 1234567 ms becomes "1234".
            params.put("clienttime", Long.toString(DisplayUtils.getNowMillis() / 1000));
            params.put("mid", DisplayUtils.getMid(KGCommonApplication.getContext()));
            params.put("uuid", SettingsManager.getInstance().getUuid());
            params.put("dfid", SettingsManager.getInstance().getDfid());

            String queryString = NetworkErrorConverter.toQueryString(params);
            // The MD5 covers the query string immediately followed by the body. signature is put
            // after hashing, so it is not part of its own input.
            String md5 = NetworkErrorConverter.md5(queryString + body);
            params.put("signature", md5);
        }
	}
}
