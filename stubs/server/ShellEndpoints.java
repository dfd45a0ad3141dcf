/*
 * Stand-in for the app's action-report server: takes the user actions the app uploads and keeps
 * a count per user, action and key; also the skin server's newest skin, the rating prompt, song fault
 * reports, the users' feedback lists, feedback log uploads and who follows whom. Part of the stand-in server (StubServer).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShellEndpoints implements StubServer.Endpoints {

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

    /** The newest skin version that the skin server holds. */
    static final int LATEST_SKIN_VERSION = 2;

    /** Song fault reports, by "hash/type". */
    private static final Map<String, Integer> SONG_REPORTS = new ConcurrentHashMap<String, Integer>();

    /** The feedbacks each user sent, by user id: id, text and time, oldest first. */
    private static final Map<Long, String> FEEDBACKS = new ConcurrentHashMap<Long, String>();

    static {
        FEEDBACKS.put(20001L, "[{\"fid\":501,\"content\":\"播放时没有声音\",\"addtime\":\"2025-06-01 10:20:00\"},"
                + "{\"fid\":502,\"content\":\"儿歌列表加载很慢\",\"addtime\":\"2025-06-10 08:05:00\"}]");
    }

    /** Log files that came in, by feedback id. */
    private static final Map<String, Integer> FEEDBACK_LOGS = new ConcurrentHashMap<String, Integer>();

    /** Who follows whom, as "userid/followed userid". */
    private static final Set<String> FOLLOWS = ConcurrentHashMap.newKeySet();

    /** The users that can be followed: user id to nickname. */
    private static final Map<Long, String> NICKNAMES = new ConcurrentHashMap<Long, String>();

    static {
        NICKNAMES.put(20001L, "Lily");
        NICKNAMES.put(20002L, "Tom");
    }

    public static int feedbackLogs(String feedbackId) {
        Integer count = FEEDBACK_LOGS.get(feedbackId);
        return count == null ? 0 : count;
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
        server.handle("/v1/skin/latest", request -> StubServer.Response.json("{\"version\":" + LATEST_SKIN_VERSION + "}"));
        server.handle("/v1/rating/prompt", request -> StubServer.Response.json("{\"prompt\":1}"));
        server.handle("/v1/song/report", request -> {
            Map<String, String> form = StubServer.parseQuery(request.bodyText());
            String hash = form.getOrDefault("hash", "");
            if (hash.isEmpty() || !form.containsKey("type")) {
                return StubServer.Response.json("{\"status\":0,\"errcode\":20003,\"errmsg\":\"no song\"}");
            }
            SONG_REPORTS.merge(hash + "/" + form.get("type"), 1, Integer::sum);
            return StubServer.Response.json("{\"status\":1,\"errcode\":0}");
        });
        server.handle("/v1/feedback/list", request -> StubServer.Response.json("{\"status\":1,\"data\":{\"list\":"
                + FEEDBACKS.getOrDefault(Long.parseLong(request.query.getOrDefault("userid", "0")), "[]") + "}}"));
        server.handle("/v1/feedback/log", request -> {
            String body = request.bodyText();
            Matcher fid = Pattern.compile("name=\"fid\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r]*)\r\n").matcher(body);
            if (!fid.find() || fid.group(1).isEmpty()) {
                return new StubServer.Response(400, "application/json", "{\"status\":0}".getBytes());
            }
            int logs = body.split("name=\"log\"", -1).length - 1;
            FEEDBACK_LOGS.merge(fid.group(1), logs, Integer::sum);
            return StubServer.Response.json("{\"status\":1,\"count\":" + logs + "}");
        });
        server.handle("/v1/follow/add", request -> follow(StubServer.parseQuery(request.bodyText()), true));
        server.handle("/v1/follow/remove", request -> follow(StubServer.parseQuery(request.bodyText()), false));
        server.handle("/v1/follow/state", request -> {
            long followed = Long.parseLong(request.query.getOrDefault("follow_userid", "0"));
            String nickname = NICKNAMES.get(followed);
            if (nickname == null) {
                return StubServer.Response.json("{\"status\":0,\"errcode\":20001}");
            }
            boolean follows = FOLLOWS.contains(request.query.get("userid") + "/" + followed);
            return StubServer.Response.json("{\"status\":1,\"data\":{\"nickname\":\"" + nickname
                    + "\",\"pic\":\"\",\"is_follow\":" + (follows ? 1 : 0) + "}}");
        });
    }

    /** A signed-in user follows or unfollows a known other user; success only when that changes. */
    private static StubServer.Response follow(Map<String, String> form, boolean follow) {
        long userId = Long.parseLong(form.getOrDefault("userid", "0"));
        long followed = Long.parseLong(form.getOrDefault("follow_userid", "0"));
        boolean changed = userId > 0 && followed != userId && NICKNAMES.containsKey(followed)
                && (follow ? FOLLOWS.add(userId + "/" + followed) : FOLLOWS.remove(userId + "/" + followed));
        return StubServer.Response.json("{\"success\":" + changed + "}");
    }
}
