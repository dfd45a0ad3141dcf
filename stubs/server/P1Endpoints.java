/*
 * Stand-in for the app's action-report server (P1): takes the user actions the app uploads and keeps
 * a count per user, action and key. Part of the stand-in server (StubServer).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class P1Endpoints implements StubServer.Endpoints {

    /** How often each user did each action, by "userid/action/key". */
    private static final Map<String, Integer> ACTION_COUNTS = new ConcurrentHashMap<String, Integer>();

    public static int actionCount(long userId, String action, String key) {
        Integer count = ACTION_COUNTS.get(userId + "/" + action + "/" + key);
        return count == null ? 0 : count;
    }

    /** The users who are singers too: user id to singer id. */
    private static final Map<Long, Long> SINGER_IDS = new ConcurrentHashMap<Long, Long>();

    static {
        SINGER_IDS.put(20001L, 3060L);
    }

    @Override
    public void register(StubServer server) {
        server.handle("/v1/user/singer_id", request -> {
            String userId = request.query.get("userid");
            Long singerId = userId == null ? null : SINGER_IDS.get(Long.parseLong(userId));
            return StubServer.Response.json("{\"status\":1,\"errcode\":0,\"data\":{\"singerid\":"
                    + (singerId == null ? 0 : singerId) + "}}");
        });
        server.handle("/v1/user/upload_action", request -> {
            JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
            if (!body.has("userid") || body.get("userid").getAsLong() <= 0 || !body.has("data")) {
                return StubServer.Response.json("{\"status\":0,\"errcode\":20001,\"errmsg\":\"not signed in\"}");
            }
            long userId = body.get("userid").getAsLong();
            for (JsonElement element : body.getAsJsonArray("data")) {
                JsonObject action = element.getAsJsonObject();
                ACTION_COUNTS.merge(userId + "/" + action.get("action").getAsString() + "/" + action.get("key").getAsString(),
                        action.get("count").getAsInt(), Integer::sum);
            }
            return StubServer.Response.json("{\"status\":1,\"errcode\":0}");
        });
    }
}
