/*
 * Queries a device's push status with a POST. The POST's JSON body describes the device, and its
 * parameters carry an MD5 signature over those parameters followed by the body. queryStatus builds
 * a StatusRequest, runs it on the shared NetworkClient, and returns the integer status that
 * StatusResponse pulled out of the reply in setContext. The request constructor must build the
 * body before the signed parameters. A thrown exception gives -1, while an unreadable reply leaves
 * status at its default of 0.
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
import com.zaltatro.common.utils.DisplayUtils;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class DeviceStatus {

    private long userId;
    private String deviceId;

    public DeviceStatus(String deviceId, long userId) {
        this.deviceId = deviceId;
        this.userId = userId;
    }

    public int queryStatus() {
        try {
            StatusRequest request = new StatusRequest(deviceId, userId);
            StatusResponse response = new StatusResponse();
            NetworkClient networkClient = NetworkClient.getInstance();
            networkClient.execute(request, response);
            // Returns 0, not -1, when the reply lacked a readable status, because setContext
            // swallows those errors.
            return response.getStatus();
        } catch (Exception ex) {
            KGLog.error(ex);
            return -1;
        }
    }

    class StatusResponse extends AbsResponseHandler<Object> {
        /**
         * Defaults to 0 and is written only when the reply decodes and its status can be read as a
         * number.
         */
        private int status;

        @Override
        public void getResponseData(Object result) {
        }

        @Override
        public void setContext(byte[] response) {
            try {
                // A null array makes the String constructor throw, and getInt throws when status
                // is absent or not numeric. Both are only logged, and status is left unchanged.
                JSONObject jo = new JSONObject(new String(response, "UTF-8"));
                status = jo.getInt("status");
            } catch (Exception ex) {
                KGLog.error(ex);
            }
        }

        public int getStatus() {
            return status;
        }
    }

    class StatusRequest extends BaseRequest {

        private String deviceId;
        private long userId;
        private String body;

        public StatusRequest(String deviceId, long userId) {
            this.deviceId = deviceId;
            this.userId = userId;
            // Order matters: addSignedParams hashes body, so swapping these calls would sign the
            // text "null" instead of the JSON.
            body = buildBody();
            addSignedParams();
        }

        @Override
        public HttpEntity getPostRequestEntity() {
            try {
                // A null body, left by a failed buildBody, yields no entity at all rather than an
                // empty one.
                if (body != null) {
                    return new StringEntity(body, "UTF-8");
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

        /**
         * Any exception while filling the object makes this return null. That null later drops the
         * entity and enters the signature input as the text "null".
         */
        private String buildBody() {
            try {
                JSONObject reportJson = new JSONObject();
                reportJson.put("device", deviceId);
                reportJson.put("uid", userId);
                Context context = KGCommonApplication.getContext();
                reportJson.put("version", DisplayUtils.getVersionCode(context));
                reportJson.put("channel", DisplayUtils.getChannel(context));
                return reportJson.toString();
            } catch (Exception ex) {
            }
            return null;
        }

        private void addSignedParams() {
            setParams(new Hashtable<String, Object>());
            // Credentials are added only for a signed-in user, so signed-out requests send and
            // sign a smaller table.
            if (EnvironmentHelper.isLogin()) {
                params.put("userid", Long.toString(EnvironmentHelper.getUserId()));
                params.put("token", EnvironmentHelper.getToken());
            }
            params.put("platform_id", "and10");
            params.put("appid", Integer.toString(ConfigManager.getInstance().getInt(AppConfigKeys.APP_ID)));
            params.put("clientver", Integer.toString(DisplayUtils.getVersionCode(KGCommonApplication.getContext())));
            // Seconds, truncated: 1234567 ms becomes "1234".
            params.put("clienttime", Long.toString(DisplayUtils.getNowMillis() / 1000));
            params.put("mid", DisplayUtils.getMid(KGCommonApplication.getContext()));
            params.put("uuid", SettingsManager.getInstance().getUuid());
            params.put("dfid", SettingsManager.getInstance().getDfid());

            String queryString = NetworkErrorConverter.toQueryString(params);
            // The hashed input is the query string followed directly by the body. A null body is
            // appended as the four characters "null". signature is put after hashing, so it is
            // excluded from its own input.
            String md5 = NetworkErrorConverter.md5(queryString + body);
            params.put("signature", md5);
        }

        @Override
        public String getRequestModuleName() {
            return "Message";
        }

        @Override
        public String getRequestType() {
            return "POST";
        }
    }

}
