package com.garsavik.aic.common.util;

import android.app.Application;

import com.garsavik.aic.common.util.foundation.Logger;

import org.json.JSONObject;

import java.util.Date;
import java.util.Map;

/**
 * The course library's event tracking: each event goes out with the channel, the device's OAID and
 * the signed-in account, and a session's end carries its length. The tracking service itself is
 * not part of this app, so the events are written to the log.
 */
public class BlhTjUtil {

    private static String channel = "";
    private static String oaid = "";
    private static String accountId;
    private static long sessionStart;

    public static void init(Application application, String channel, String oaid) {
        BlhTjUtil.channel = channel == null ? "" : channel;
        BlhTjUtil.oaid = oaid == null ? "" : oaid;
    }

    public static void login(String userId) {
        accountId = userId;
    }

    public static void logout() {
        accountId = null;
    }

    public static void tj(String eventId, Map<String, Object> properties) {
        track(eventId, properties == null ? new JSONObject() : new JSONObject(properties));
    }

    /** Starts a session. */
    public static void start(String eventId) {
        sessionStart = System.currentTimeMillis();
        track(eventId, new JSONObject());
    }

    public static void end(String eventId) {
        end(eventId, new JSONObject(), new Date());
    }

    /** Ends the session at the given time, with its length in seconds. */
    public static void end(String eventId, JSONObject properties, Date time) {
        try {
            if (sessionStart > 0) {
                properties.put("#duration", Math.max(0, time.getTime() - sessionStart) / 1000);
            }
            properties.put("#time", time.getTime());
        } catch (org.json.JSONException ignored) {
            // keys are plain strings and values numbers
        }
        sessionStart = 0;
        track(eventId, properties);
    }

    private static void track(String eventId, JSONObject properties) {
        Logger.d("BlhTjUtil", eventId + " channel=" + channel + " oaid=" + oaid + " account=" + accountId + " " + properties);
    }
}
