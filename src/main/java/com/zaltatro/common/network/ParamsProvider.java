/*
 * Gathers the values that requests carry, reading them from the app context, the settings and the
 * environment on every call, with nothing cached. Each string getter turns a null source into "",
 * so callers get a string and never null; the user id comes back as a long. getHeaders builds six
 * of these values into an ordered header map and stamps the client time at the moment it is
 * called.
 */
package com.zaltatro.common.network;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.DisplayUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's values that go with its requests: app id, client version, device ids, the user, and
 * the secret that signs them.
 */
public class ParamsProvider {

    /**
     * One shared instance; it holds no fields, so every getter works the same on any thread.
     */
    private static final ParamsProvider INSTANCE = new ParamsProvider();

    public static ParamsProvider get() {
        return INSTANCE;
    }

    public String getAppId() {
        return text(DisplayUtils.getAppId());
    }

    public String getClientVer() {
        return String.valueOf(DisplayUtils.getVersionCode(KGCommonApplication.getContext()));
    }

    public String getMid() {
        return text(DisplayUtils.getMid(KGCommonApplication.getContext()));
    }

    public String getUuid() {
        SettingsManager settings = SettingsManager.getInstance();
        // SettingsManager may not be set up yet; a null manager gives "" instead of throwing.
        return settings == null ? "" : text(settings.getUuid());
    }

    public String getDfid() {
        return "-";
    }

    public long getUserId() {
        return EnvironmentHelper.getUserId();
    }

    public String getToken() {
        return text(EnvironmentHelper.getToken());
    }

    public String getSignKey() {
        return text(DisplayUtils.getSignKey());
    }

    /**
     * A non-null value goes through String.valueOf, and null becomes "".
     */
    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The common parameters that go in a request's headers. */
    public Map<String, String> getHeaders() {
        // LinkedHashMap keeps insertion order, so the headers come out in the order they are put
        // below.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("appid", getAppId());
        map.put("clientver", getClientVer());
        // Whole seconds: integer division drops the milliseconds, so 12,345 ms gives "12".
        map.put("clienttime", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("mid", getMid());
        map.put("uuid", getUuid());
        map.put("dfid", getDfid());
        return map;
    }
}
