package com.zaltatro.common.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's values that go with its requests: app id, client version, device ids, the user, and
 * the secret that signs them.
 */
public class ParamsProvider {

    private static final ParamsProvider INSTANCE = new ParamsProvider();

    public static ParamsProvider get() {
        return INSTANCE;
    }

    public String getAppId() {
        return "";
    }

    public String getClientVer() {
        return "";
    }

    public String getMid() {
        return "";
    }

    public String getUuid() {
        return "";
    }

    public String getDfid() {
        return "-";
    }

    public long getUserId() {
        return 0;
    }

    public String getToken() {
        return "";
    }

    public String getSignKey() {
        return "";
    }

    /** The common parameters that go in a request's headers. */
    public Map<String, String> getHeaders() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("appid", getAppId());
        map.put("clientver", getClientVer());
        map.put("clienttime", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("mid", getMid());
        map.put("uuid", getUuid());
        map.put("dfid", getDfid());
        return map;
    }
}
