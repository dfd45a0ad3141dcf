package com.zaltatro.android.app.crossplatform.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** A cross-platform (cast) code: the device's id, name and address that its JSON text carries. */
public class QRCode {

    public String deviceId;
    public String deviceName;
    public String ip;
    public int port;

    /** The code in {@code text}, or null when it is not a cross-platform code. */
    public static QRCode parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            QRCode code = new QRCode();
            code.deviceId = json.optString("deviceId");
            code.deviceName = json.optString("deviceName");
            code.ip = json.optString("ip");
            code.port = json.optInt("port");
            return TextUtils.isEmpty(code.deviceId) || TextUtils.isEmpty(code.ip) ? null : code;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The code of a device cast to before, from its history entry. */
    public static QRCode fromHistory(com.zaltatro.android.app.crossplatform.history.CrossPlatformHistoryManager.HistoryBean history) {
        QRCode code = new QRCode();
        code.deviceId = history.getDeviceId();
        code.deviceName = history.getDeviceName();
        return code;
    }
}
