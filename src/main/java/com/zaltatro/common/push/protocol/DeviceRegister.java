/*
 * Registers a device identifier with the server through a signed POST and turns the raw reply into
 * a RegisterResult. register builds a RegisterRequest and runs it on the shared NetworkClient.
 * RegisterResponse does no parsing of its own: it keeps the bytes passed to setContext, and
 * register decodes them as UTF-8 and hands the text to RegisterResult.parse. Any exception, and a
 * reply that never delivered bytes, both end in null.
 */
package com.zaltatro.common.push.protocol;

import com.zaltatro.android.common.protocol.AbsResponseHandler;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.network.protocol.BaseRequest;
import com.zaltatro.common.network.protocol.ParamSigner;

import java.util.Hashtable;

import org.apache.http.HttpEntity;

public class DeviceRegister {

    private String deviceId;

    public DeviceRegister(String deviceId) {
        this.deviceId = deviceId;
    }

    public RegisterResult register() {
        try {
            RegisterRequest request = new RegisterRequest(deviceId);
            RegisterResponse response = new RegisterResponse();
            NetworkClient networkClient = NetworkClient.getInstance();
            networkClient.execute(request, response);
            // responseBytes stays null when setContext was never called, and register then returns
            // null without parsing.
            if (response.getResponseBytes() != null) {
                String responseText = new String(response.getResponseBytes(), "UTF-8");
                return RegisterResult.parse(responseText);
            }
        } catch (Exception ex) {
        }
        return null;
    }

    public class RegisterRequest extends BaseRequest {

        private String deviceId;

        public RegisterRequest(String deviceId) {
            this.deviceId = deviceId;
            buildParams();
        }

        @Override
        public ConfigKey getConfigKey() {
            return ConfigKey2.DEVICE_REGISTER;
        }

        private void buildParams() {
            // The request starts from an empty table. A null deviceId makes Hashtable.put throw,
            // which register swallows and reports as null.
            setParams(new Hashtable<String, Object>());
            params.put("device", deviceId);
            params.put("_t", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("apikey", "and10");
            // The signature is computed with a fixed key over device, _t and apikey, and is put
            // afterwards, so it does not sign itself.
            String sign = ParamSigner.sign("SIGN_KEY_PLACEHOLDER", params, null);
            params.put("sign", sign);
        }

        @Override
        public HttpEntity getPostRequestEntity() {
            // No entity is supplied, so the parameter table is the only content this class gives
            // the POST.
            return null;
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

    class RegisterResponse extends AbsResponseHandler<Object> {

        private byte[] responseBytes;

        @Override
        public void getResponseData(Object result) {
        }

        @Override
        public void setContext(byte[] response) {
            this.responseBytes = response;
        }

        public byte[] getResponseBytes() {
            return responseBytes;
        }
    }

}
