/*
 * Stand-in for the common base's servers (P3): the push service's device report, where the app
 * registers a device's push token (hw_token, xm_regid, ...) under its platform. It keeps each
 * device's last report for the life of the server and answers status 1 for a signed report of a
 * device, status 0 otherwise.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class P3Endpoints implements StubServer.Endpoints {

    /** platform_id + "/" + device -> the report's body. */
    private static final Map<String, JsonObject> DEVICES = new ConcurrentHashMap<>();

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
    }
}
