/*
 * Polls a server for pending push messages and commands over a signed GET. requestPull builds a
 * PollRequest from app, device and user identifiers, runs it on the shared NetworkClient with a
 * PollResponse handler, then has that handler parse its inherited responseText into a fresh
 * PollResult. Messages and commands are copied only when the reply's status field equals 1, so any
 * other reply still yields an empty, non-null PollResult. Null is returned only when something
 * inside requestPull's try throws.
 */
package com.zaltatro.common.push;

import android.text.TextUtils;

import com.zaltatro.android.common.protocol.AbsResponseHandler;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.utils.MsgCenterHelper;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.network.protocol.BaseRequest;
import com.zaltatro.common.network.protocol.ParamSigner;
import com.zaltatro.common.push.entity.PollResult;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.userinfo.entity.UserInfo;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.StringUtils;

import java.util.Hashtable;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

public class PollPush {

    private class PollRequest extends BaseRequest {
        public PollRequest() {
            // Hashtable rejects null values, so any identifier below that comes back null makes
            // this constructor throw NullPointerException.
            Hashtable<String, Object> params = new Hashtable<String, Object>();
            UserInfo userInfo = EnvironmentHelper.getUserInfo();
            params.put("appid", ConfigManager.getInstance().getString(ConfigKey2.APP_ID));
            params.put("chl", DisplayUtils.getChannel(KGCommonApplication.getContext()));
            params.put("machine", DisplayUtils.getMachine());
            params.put("mid", DisplayUtils.getMid(KGCommonApplication.getContext()));
            params.put("uuid", SettingsManager.getInstance().getUuid());
            params.put("ver", DisplayUtils.getVersionCode(KGCommonApplication.getContext()));

            long uid = userInfo.userId;
            params.put("uid", uid);
            params.put("utype", MsgCenterHelper.getUserType());
            // A uid of 0 is treated as signed out, so the token is left out of both the parameters
            // and the signature.
            if (uid != 0)
                params.put("token", userInfo.token);
            
            params.put("_t", String.valueOf(System.currentTimeMillis() / 1000));
            // The signature covers every entry put so far, including _t in whole seconds (1234567
            // ms gives "1234"). It is added last, so it is not part of its own input.
            params.put("sign", ParamSigner.sign(ConfigManager.getInstance().getString(ConfigKey2.SIGN_KEY), params, null));
            // every value is normalized after signing
            for (String key : params.keySet())
                params.put(key, StringUtils.normalize(String.valueOf(params.get(key))));
            // The loop above only replaces values of keys that already exist, which is not a
            // structural change, so the Hashtable iterator does not fail.
            setParams(params);
        }

        @Override
        public ConfigKey getConfigKey() {
            return ConfigKey2.POLL_PUSH;
        }

        @Override
        public HttpEntity getPostRequestEntity() {
            return null;
        }

        @Override
        public String getRequestModuleName() {
            return "websocket-poll";
        }

        @Override
        public String getRequestType() {
            return "GET";
        }
    }

    private class PollResponse extends AbsResponseHandler {

        @Override
        public void getResponseData(Object r) {
            // The cast assumes the network layer hands over a PollResult; any other type throws
            // ClassCastException here.
            PollResult result = (PollResult) r;
            parseResponse(result);
        }

        /**
         * Fills the caller's result in place. An empty responseText, a status other than 1 (optInt
         * yields 0 when the field is missing) or any parse exception leaves result untouched.
         */
        public void parseResponse(PollResult result) {
            if (!TextUtils.isEmpty(responseText)) {
                try {
                    JSONObject json = new JSONObject(responseText);
                    int status = json.optInt("status");
                    if (status != 1)
                        return;

                    PollResult pr = PollResult.fromJson(json);
                    result.setMessages(pr.getMessages());
                    result.setCommands(pr.getCommands());
                } catch (Exception e) {
                }
            }
        }
    }

    public PollResult requestPull() {
        if (KGLog.enabled)
            KGLog.debug("PollPush", "request pull");

        // Built outside the try, so an exception while collecting parameters reaches the caller
        // instead of becoming null.
        BaseRequest request = new PollRequest();
        PollResponse response = new PollResponse();
        NetworkClient networkClient = NetworkClient.getInstance();

        try {
            networkClient.execute(request, response);
            PollResult result = new PollResult();
            // Parsing runs after execute returns and reads whatever text the handler holds at that
            // point.
            response.parseResponse(result);
            return result;
        } catch (Exception ex) {
            KGLog.error(ex);
            return null;
        }
    }

}
