/*
 * Stand-in for the common base's servers: the push service's device report, where the app
 * registers a device's push token (hw_token, xm_regid, ...) under its platform, and the family
 * service's used-time report, where a child's listening time adds up for the day. It keeps what
 * the app reports for the life of the server and answers status 1 for a signed report, status 0
 * otherwise. The family query finds no family for any user (the stand-in holds none); the young
 * mode service keeps each user's switch and password as the young mode page saves them.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonEndpoints implements StubServer.Endpoints {

    /** platform_id + "/" + device -> the report's body. */
    private static final Map<String, JsonObject> DEVICES = new ConcurrentHashMap<>();

    /** family_id + "/" + child -> the seconds used so far. */
    private static final Map<String, Integer> USED_SECONDS = new ConcurrentHashMap<>();

    /** userid -> the young mode password hash of a user whose young mode is on. */
    private static final Map<String, String> YOUNG_MODE_ON = new ConcurrentHashMap<>();

    /** The seconds a family's child has used so far, 0 before any report. */
    public static int usedSeconds(String familyId, String child) {
        return USED_SECONDS.getOrDefault(familyId + "/" + child, 0);
    }

    /** The last report of a device on a platform ("and211" is the hw push), or null. */
    public static JsonObject deviceReport(String platformId, String device) {
        return DEVICES.get(platformId + "/" + device);
    }

    @Override
    public void register(StubServer server) {
        server.handle("/push.mobile/v1/report/device_v2", req -> {
            String platform = req.query.get("platform_id");
            String signature = req.query.get("signature");
            JsonObject body = req.body.length == 0 ? null : JsonParser.parseString(req.bodyText()).getAsJsonObject();
            if (platform == null || signature == null || signature.isEmpty()
                    || body == null || !body.has("device") || body.get("device").getAsString().isEmpty()) {
                return StubServer.Response.json("{\"status\":0,\"error_code\":20001}");
            }
            DEVICES.put(platform + "/" + body.get("device").getAsString(), body);
            return StubServer.Response.json("{\"status\":1,\"error_code\":0}");
        });
        server.handle("/v1/family_update_child_used_time/", req -> {
            JsonObject body = req.body.length == 0 ? null : JsonParser.parseString(req.bodyText()).getAsJsonObject();
            if (req.query.get("signature") == null || body == null || !body.has("family_id") || !body.has("child")) {
                return StubServer.Response.json("{\"status\":0,\"errcode\":20001,\"errmsg\":\"bad request\"}");
            }
            long seconds = body.get("end_time").getAsLong() - body.get("start_time").getAsLong();
            int total = USED_SECONDS.merge(body.get("family_id").getAsString() + "/" + body.get("child").getAsString(),
                    (int) Math.max(0, seconds), Integer::sum);
            return StubServer.Response.json("{\"status\":1,\"errcode\":0,\"data\":{\"total\":" + total + "}}");
        });
        server.handle("/v1/family_query/", req -> StubServer.Response.json("{\"status\":1,\"errcode\":0}"));
        server.handle("/v1/user_youth/enable/", req -> StubServer.Response.json("{\"status\":1,\"errcode\":0,\"data\":{\"enable\":"
                + (YOUNG_MODE_ON.containsKey(String.valueOf(req.query.get("userid"))) ? 1 : 0) + "}}"));
        server.handle("/v1/user_youth/save/", req -> {
            String user = String.valueOf(req.query.get("userid"));
            JsonObject body = req.body.length == 0 ? new JsonObject() : JsonParser.parseString(req.bodyText()).getAsJsonObject();
            String pwd = body.has("pwd") ? body.get("pwd").getAsString() : "";
            String action = body.has("action_type") ? body.get("action_type").getAsString() : "";
            if ("1".equals(action) && YOUNG_MODE_ON.containsKey(user)) {
                return StubServer.Response.json("{\"status\":0,\"errcode\":10031,\"errmsg\":\"already on\"}");
            }
            if ("1".equals(action)) {
                YOUNG_MODE_ON.put(user, pwd);
            } else if ("2".equals(action) && pwd.equals(YOUNG_MODE_ON.get(user))) {
                YOUNG_MODE_ON.remove(user);
            } else {
                return StubServer.Response.json("{\"status\":0,\"errcode\":20001,\"errmsg\":\"bad request\"}");
            }
            return StubServer.Response.json("{\"status\":1,\"errcode\":0}");
        });
    }
}
