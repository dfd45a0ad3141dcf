/*
 * Stand-in for the task centre's servers: the task profile, the user's task states, task
 * submissions with their coin rewards, the user's coin account and bills, the task history (from the bills), the
 * invite list and the withdraw history; and the mini-app package service (a mini-app's card and its
 * web package, a zip of its start page). It
 * answers from the tasks and mini-apps held below and keeps each user's coins, done counts and bills
 * for the life of the server.
 * Also the web pages' servers: file and picture uploads and video upload requests, the user centre's relations
 * (follow, unfollow, the follow list) and talent info, the songs of an album, a play list or a
 * radio channel, and the radio channels of a category, from the users, songs and channels held below; follows and uploads last as long as the server.
 * Also the mini-games (the mini-apps of type 2), their players' ranking by score, and the game-over chat's lines between mini-game partners, kept per
 * target for the life of the server.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskAndWebEndpoints implements StubServer.Endpoints {

    /** The service name the app gives the task SDK. */
    private static final String SERVICE = "/children";

    /** taskid, name, intro, award_coins, max_done_count, max_time_length (seconds a day: a time task's, else 0). */
    private static final Object[][] TASKS = {
            {1, "Sign in", "Sign in once a day", 10, 1, 0},
            {9, "Listen to a song", "Play one song", 5, 3, 0},
            {8, "Listen for 10 minutes", "Keep listening", 20, 1, 600},
            {1001, "Play a game", "Finish a kids' game", 10, 1, 0},
    };

    /** pid, name, desc, type, official. */
    private static final Object[][] MINI_APPS = {
            {"90", "Kids Zone", "Songs, stories and games for children", 1, 1},
            {"68", "Music Quiz", "Guess the song", 2, 0},
    };

    /** The mini-games' scores: game id, userid, score, days ago. */
    private static final Object[][] GAME_SCORES = {
            {68, 1001L, 320, 1}, {68, 1002L, 450, 2}, {68, 1003L, 510, 30}, {68, 2001L, 280, 3},
    };

    /** userid, nickname, talent level (0: none). */
    private static final Object[][] USERS = {
            {1001L, "Little Star", 3},
            {1002L, "Music Bear", 0},
            {1003L, "Rainbow Singer", 5},
            {88001L, "Kids Choir", 0}, // the account behind the singer page's singer (CatalogueEndpoints.SINGER)
            {2001L, "Mia", 0}, {2002L, "Leo", 0}, {2003L, "Ann", 0}, // the song comments' commenters (SocialEndpoints)
    };

    /** hash, filename, singer, duration (s). */
    private static final Object[][] SONGS = {
            {"A1B2C3D4E5F60718293A4B5C6D7E8F90", "Twinkle Twinkle Little Star", "Kids Choir", 95},
            {"0F1E2D3C4B5A69788796A5B4C3D2E1F0", "Old MacDonald", "Farm Band", 120},
            {"1234567890ABCDEF1234567890ABCDEF", "The Wheels on the Bus", "Kids Choir", 110},
            {"FEDCBA0987654321FEDCBA0987654321", "Baby Shark", "Ocean Friends", 90},
    };

    /** categoryid, channelid, name of the radio channels. */
    private static final Object[][] CHANNELS = {
            {1L, 101L, "Lullabies"},
            {1L, 102L, "Nursery Rhymes"},
            {2L, 201L, "Story Time"},
    };

    private static final int FOLLOWS_PAGE_SIZE = 20;

    private final Map<Long, java.util.LinkedHashSet<Long>> follows = new HashMap<>();
    private final Map<String, Integer> uploads = new HashMap<>();
    private final Map<Long, Integer> coins = new HashMap<>();
    private final Map<String, Integer> doneCounts = new HashMap<>();
    private final Map<Long, List<JsonObject>> bills = new HashMap<>();
    /** The game-over chat lines each user was sent, by target user id. */
    private final Map<Long, List<JsonObject>> gameMessages = new HashMap<>();

    @Override
    public void register(StubServer server) {
        handle(server, "/v1/system/profile", req -> ok(profile()));
        handle(server, "/v1/task/state_list", req -> ok(stateList(userId(req))));
        handle(server, "/v1/task/submit", req -> submit(JsonParser.parseString(req.bodyText()).getAsJsonObject(), userId(req)));
        handle(server, "/v1/user/info", req -> ok(userInfo(userId(req))));
        handle(server, "/v1/user/bills", req -> ok(list(billsOf(userId(req)))));
        handle(server, "/v1/task/history", req -> ok(list(historyOf(userId(req)))));
        handle(server, "/v1/task/invite_history", req -> {
            JsonObject data = list(new ArrayList<>());
            data.addProperty("total_count", 0);
            return ok(data);
        });
        handle(server, "/v1/withdraw/history", req -> ok(list(new ArrayList<>())));
        server.handle("/api/package/v1/query/", req -> miniApp(server, req.query.get("pId")));
        server.handle("/v1/app/package/", req -> miniApp(server,
                JsonParser.parseString(req.bodyText()).getAsJsonObject().get("mp_appid").getAsString()));
        for (Object[] app : MINI_APPS) {
            server.handle("/packages/" + app[0] + "/0.0.900.zip", req -> packageZip(app));
        }
        server.handle("/v1/user/app_use/", req -> appUse(JsonParser.parseString(req.bodyText()).getAsJsonObject()));
        server.handle("/v1/minigame/list", req -> ok(list(miniGames())));
        server.handle("/v1/minigame/rank", req -> ok(list(gameRank(req.query.get("game_id"), req.query.get("type")))));
        server.handle("/v1/message/send", req -> gameMessage(userId(req), JsonParser.parseString(req.bodyText()).getAsJsonObject()));
        server.handle("/v1/upload", req -> upload(server, req));
        server.handle("/v1/upload_pic", req -> uploadPicture(server, req));
        server.handle("/v1/video/request", req -> videoRequest(JsonParser.parseString(req.bodyText()).getAsJsonObject()));
        server.handle("/v1/relation/follow", req -> relation(userId(req), req.query.get("target"), true));
        server.handle("/v1/relation/unfollow", req -> relation(userId(req), req.query.get("target"), false));
        server.handle("/v1/relation/follows", req -> followList(userId(req), req.query.get("page")));
        server.handle("/v1/talent/info", req -> talentInfo(userId(req)));
        server.handle("/v1/list/songs", req -> songs(req.query.get("id")));
        server.handle("/v1/channel/songs", req -> songs(req.query.get("categoryid")));
        server.handle("/v1/channel/info", req -> channels(server, req.query.get("categoryid"), req.query.get("channelid")));
        server.handle("/v1/channel/list", req -> channels(server, req.query.get("categoryid"), null));
    }

    /** Takes a signed-in user's non-empty file into its bucket and names it there. */
    private synchronized StubServer.Response upload(StubServer server, StubServer.Request req) {
        String bucket = req.query.getOrDefault("bucket", "");
        if (userId(req) <= 0 || bucket.isEmpty()) {
            return StubServer.Response.json("{\"status\":0,\"error\":\"not signed in or no bucket\"}");
        }
        if (req.body == null || req.body.length == 0) {
            return StubServer.Response.json("{\"status\":0,\"error\":\"empty file\"}");
        }
        int n = uploads.merge(bucket, 1, Integer::sum);
        String filename = bucket + "/" + userId(req) + "_" + n;
        JsonObject data = new JsonObject();
        data.addProperty("filename", filename);
        data.addProperty("url", server.baseUrl() + "/files/" + filename);
        return ok(data);
    }

    /** Takes a web page's picture (a multipart body with a non-empty "file" part) and names its address. */
    private synchronized StubServer.Response uploadPicture(StubServer server, StubServer.Request req) {
        String body = req.body == null ? "" : new String(req.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        int part = body.indexOf("name=\"file\"");
        int data = part < 0 ? -1 : body.indexOf("\r\n\r\n", part);
        if (data < 0 || body.startsWith("\r\n--", data + 4)) {
            return StubServer.Response.json("{\"status\":\"0\",\"error\":\"no picture\"}");
        }
        int n = uploads.merge("web", 1, Integer::sum);
        return StubServer.Response.json("{\"status\":\"1\",\"url\":\"" + server.baseUrl() + "/files/web/" + n + ".jpg\"}");
    }

    /** Accepts a signed-in user's videos when each has a name, a size and a duration. */
    private static StubServer.Response videoRequest(JsonObject body) {
        JsonArray videos = body.has("videos") ? body.getAsJsonArray("videos") : new JsonArray();
        boolean accepted = body.has("userid") && body.get("userid").getAsLong() > 0 && videos.size() > 0;
        for (int i = 0; accepted && i < videos.size(); i++) {
            JsonObject video = videos.get(i).getAsJsonObject();
            accepted = video.has("name") && video.get("size").getAsLong() > 0 && video.get("duration").getAsLong() > 0;
        }
        return StubServer.Response.json(accepted ? "{\"status\":1}" : "{\"status\":0,\"error_code\":20030}");
    }

    /** Follows or unfollows a known user: 20001 for no such user or oneself, 20002 when nothing changes. */
    private synchronized StubServer.Response relation(long userId, String target, boolean follow) {
        long targetId = target == null || target.isEmpty() ? 0 : Long.parseLong(target);
        if (userId <= 0 || targetId == userId || user(targetId) == null) {
            return StubServer.Response.json("{\"status\":0,\"error_code\":20001}");
        }
        java.util.LinkedHashSet<Long> followed = follows.computeIfAbsent(userId, k -> new java.util.LinkedHashSet<>());
        boolean changed = follow ? followed.add(targetId) : followed.remove(targetId);
        return StubServer.Response.json(changed ? "{\"status\":1}" : "{\"status\":0,\"error_code\":20002}");
    }

    /** One page (from 1) of the users the user follows, in the order followed. */
    private synchronized StubServer.Response followList(long userId, String page) {
        int index = page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
        List<Long> followed = new ArrayList<>(follows.getOrDefault(userId, new java.util.LinkedHashSet<>()));
        JsonArray data = new JsonArray();
        for (int i = (index - 1) * FOLLOWS_PAGE_SIZE; i >= 0 && i < Math.min(followed.size(), index * FOLLOWS_PAGE_SIZE); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("userid", followed.get(i));
            item.addProperty("nickname", (String) user(followed.get(i))[1]);
            data.add(item);
        }
        JsonObject root = new JsonObject();
        root.addProperty("status", 1);
        root.add("data", data);
        return StubServer.Response.json(root.toString());
    }

    /** A known user's talent level; an unknown user is status 0. */
    private static StubServer.Response talentInfo(long userId) {
        Object[] user = user(userId);
        if (user == null) {
            return StubServer.Response.json("{\"status\":0,\"error_code\":20017}");
        }
        JsonObject data = new JsonObject();
        data.addProperty("userid", userId);
        data.addProperty("nickname", (String) user[1]);
        data.addProperty("level", (Integer) user[2]);
        data.addProperty("is_talent", (Integer) user[2] > 0 ? 1 : 0);
        return ok(data);
    }

    /** The songs of a list or channel: an id picks a run of the held songs, so each list has its own. */
    private static StubServer.Response songs(String id) {
        long listId = id == null || id.isEmpty() ? 0 : Long.parseLong(id);
        JsonArray data = new JsonArray();
        if (listId > 0) {
            int first = (int) (listId % SONGS.length);
            for (int i = 0; i < 3; i++) {
                Object[] song = SONGS[(first + i) % SONGS.length];
                JsonObject item = new JsonObject();
                item.addProperty("hash", (String) song[0]);
                item.addProperty("filename", song[2] + " - " + song[1]);
                item.addProperty("singer", (String) song[2]);
                item.addProperty("duration", (Integer) song[3]);
                data.add(item);
            }
        }
        JsonObject root = new JsonObject();
        root.addProperty("status", listId > 0 ? 1 : 0);
        root.add("data", data);
        return StubServer.Response.json(root.toString());
    }

    /** The channels of a category, or the one channel of it that is asked for; none known is status 0. */
    private static StubServer.Response channels(StubServer server, String category, String channel) {
        JsonArray data = new JsonArray();
        for (Object[] c : CHANNELS) {
            if (String.valueOf(c[0]).equals(category) && (channel == null || String.valueOf(c[1]).equals(channel))) {
                JsonObject item = new JsonObject();
                item.addProperty("channelid", (Long) c[1]);
                item.addProperty("name", (String) c[2]);
                item.addProperty("cover", server.baseUrl() + "/fm/cover/" + c[1] + ".png");
                data.add(item);
            }
        }
        JsonObject root = new JsonObject();
        root.addProperty("status", data.size() > 0 ? 1 : 0);
        root.add("data", data);
        return StubServer.Response.json(root.toString());
    }

    private static Object[] user(long userId) {
        for (Object[] user : USERS) {
            if ((Long) user[0] == userId) {
                return user;
            }
        }
        return null;
    }

    /** A known mini-app's card; any other id is off the shelf (errcode 40101). */
    /** How many times each mini-app was reported opened. */
    private static final Map<String, Integer> APP_OPENS = new HashMap<>();

    /** A mini-app open report ({"mp_appid": pid, "userid": ...}): counted, and the count answered. */
    private static StubServer.Response appUse(JsonObject body) {
        String pid = body.has("mp_appid") ? body.get("mp_appid").getAsString() : "";
        int count;
        synchronized (APP_OPENS) {
            count = APP_OPENS.getOrDefault(pid, 0) + 1;
            APP_OPENS.put(pid, count);
        }
        JsonObject data = new JsonObject();
        data.addProperty("mp_appid", pid);
        data.addProperty("count", count);
        return ok(data);
    }

    /** A mini-app's web package: its start page, index.html, that names the app. */
    private static StubServer.Response packageZip(Object[] app) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("index.html"));
            zip.write(("<html><head><title>" + app[1] + "</title></head><body>" + app[2] + "</body></html>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new StubServer.Response(200, "application/zip", bytes.toByteArray());
    }

    private static StubServer.Response miniApp(StubServer server, String pid) {
        for (Object[] app : MINI_APPS) {
            if (app[0].equals(pid)) {
                JsonObject program = new JsonObject();
                program.addProperty("name", (String) app[1]);
                program.addProperty("desc", (String) app[2]);
                program.addProperty("icon", "/miniapp/" + pid + "/icon.png");
                program.addProperty("type", (Integer) app[3]);
                program.addProperty("official", (Integer) app[4]);
                JsonObject info = new JsonObject();
                info.addProperty("version", "0.0.900");
                info.addProperty("url", server.baseUrl() + "/packages/" + pid + "/0.0.900.zip");
                JsonObject data = new JsonObject();
                data.addProperty("pushUpdate", false);
                data.add("miniProgram", program);
                data.add("info", info);
                return ok(data);
            }
        }
        return StubServer.Response.json("{\"status\":0,\"errcode\":40101,\"error\":\"off the shelf\"}");
    }

    /** The app's Retrofit calls end each path with "/"; both forms are answered. */
    private static void handle(StubServer server, String path, StubServer.Handler handler) {
        server.handle(SERVICE + path, handler);
        server.handle(SERVICE + path + "/", handler);
    }

    /** The mini-apps that are games (type 2), as the mini-game pages list them: each played from its package's route. */
    private static List<JsonObject> miniGames() {
        List<JsonObject> games = new ArrayList<>();
        for (Object[] app : MINI_APPS) {
            if ((int) app[3] != 2) {
                continue;
            }
            JsonObject game = new JsonObject();
            game.addProperty("gameId", Integer.parseInt((String) app[0]));
            game.addProperty("label", (String) app[1]);
            game.addProperty("iconUrl", "/miniapp/" + app[0] + "/icon.png");
            game.addProperty("players", 2);
            game.addProperty("route", "kmaout://" + app[0] + "?path=&game=1&continuous=false");
            games.add(game);
        }
        return games;
    }

    /** A game's players by their best score, highest first: type 1 this week's scores, else all. */
    private static List<JsonObject> gameRank(String gameId, String type) {
        Map<Long, Integer> best = new HashMap<>();
        for (Object[] score : GAME_SCORES) {
            if (String.valueOf(score[0]).equals(gameId) && (!"1".equals(type) || (int) score[3] < 7)) {
                best.merge((Long) score[1], (Integer) score[2], Math::max);
            }
        }
        List<Map.Entry<Long, Integer>> ranked = new ArrayList<>(best.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, Integer> entry : ranked) {
            JsonObject player = new JsonObject();
            for (Object[] user : USERS) {
                if (user[0].equals(entry.getKey())) {
                    player.addProperty("nickname", (String) user[1]);
                }
            }
            player.addProperty("score", entry.getValue());
            list.add(player);
        }
        return list;
    }

    /** A game partner's chat line or invite: kept for the target; a line with no target or no content fails (errcode 1). */
    private synchronized StubServer.Response gameMessage(long from, JsonObject body) {
        long target = body.has("target_uid") ? body.get("target_uid").getAsLong() : 0;
        String content = body.has("content") ? body.get("content").getAsString() : "";
        if (target <= 0 || content.isEmpty()) {
            JsonObject root = new JsonObject();
            root.addProperty("status", 0);
            root.addProperty("errcode", 1);
            return StubServer.Response.json(root.toString());
        }
        JsonObject line = new JsonObject();
        line.addProperty("from_uid", from);
        line.addProperty("type", body.has("type") ? body.get("type").getAsInt() : 1);
        line.addProperty("content", content);
        gameMessages.computeIfAbsent(target, k -> new ArrayList<>()).add(line);
        return ok(line);
    }

    private static long userId(StubServer.Request req) {
        String id = req.query.get("userid");
        return id == null || id.isEmpty() ? 0 : Long.parseLong(id);
    }

    private static StubServer.Response ok(JsonObject data) {
        JsonObject root = new JsonObject();
        root.addProperty("status", 1);
        root.addProperty("errcode", 0);
        root.add("data", data);
        return StubServer.Response.json(root.toString());
    }

    private static JsonObject list(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", array);
        return data;
    }

    private static JsonObject profile() {
        JsonArray tasks = new JsonArray();
        for (Object[] t : TASKS) {
            JsonObject task = new JsonObject();
            task.addProperty("taskid", (Integer) t[0]);
            task.addProperty("name", (String) t[1]);
            task.addProperty("intro", (String) t[2]);
            task.addProperty("open", 1);
            task.addProperty("award_coins", (Integer) t[3]);
            task.addProperty("max_done_count", (Integer) t[4]);
            task.addProperty("max_time_length", (Integer) t[5]);
            if ((Integer) t[5] > 0) {
                // a time task pays its coins over its seconds: coins a second
                task.addProperty("award_cycle", (Integer) t[3] / (double) (Integer) t[5]);
            }
            task.addProperty("submit_interval", 60);
            tasks.add(task);
        }
        JsonObject global = new JsonObject();
        global.addProperty("open", 1);
        global.addProperty("coin_rmb_rate", 100);
        JsonObject data = new JsonObject();
        data.add("task", tasks);
        data.add("global", global);
        return data;
    }

    private synchronized JsonObject stateList(long userId) {
        List<JsonObject> items = new ArrayList<>();
        for (Object[] t : TASKS) {
            JsonObject state = new JsonObject();
            int done = doneCounts.getOrDefault(userId + ":" + t[0], 0);
            state.addProperty("taskid", (Integer) t[0]);
            state.addProperty("name", (String) t[1]);
            state.addProperty("state", done >= (Integer) t[4] ? 1 : 0);
            state.addProperty("done_count", done);
            state.addProperty("max_done_count", (Integer) t[4]);
            items.add(state);
        }
        return list(items);
    }

    /** Adds the task's coins while it has rounds left; a task already done earns nothing. */
    /** The task SDK sends the user in the body, the kids' pages (ChildApi) in the query. */
    private synchronized StubServer.Response submit(JsonObject body, long queryUserId) {
        long userId = body.has("userid") ? body.get("userid").getAsLong() : queryUserId;
        int taskId = body.has("taskid") ? body.get("taskid").getAsInt() : 0;
        Object[] task = null;
        for (Object[] t : TASKS) {
            if ((Integer) t[0] == taskId) {
                task = t;
            }
        }
        if (userId <= 0 || task == null) {
            return StubServer.Response.json("{\"status\":0,\"errcode\":20001,\"error\":\"unknown task or user\"}");
        }
        String key = userId + ":" + taskId;
        int done = doneCounts.getOrDefault(key, 0);
        int max = (Integer) task[4];
        int award = 0;
        if (done < max) {
            done++;
            doneCounts.put(key, done);
            award = (Integer) task[3];
            coins.put(userId, coins.getOrDefault(userId, 0) + award);
            JsonObject bill = new JsonObject();
            bill.addProperty("title", (String) task[1]);
            bill.addProperty("type", 1);
            bill.addProperty("change_coins", award);
            bill.addProperty("relate_id", taskId);
            bill.addProperty("addtime", System.currentTimeMillis() / 1000);
            bills.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, bill);
        }
        JsonObject state = new JsonObject();
        state.addProperty("done_count", done);
        state.addProperty("max_done_count", max);
        JsonObject awards = new JsonObject();
        awards.addProperty("coins", award);
        JsonObject data = new JsonObject();
        data.add("state", state);
        data.add("awards", awards);
        return ok(data);
    }

    private synchronized JsonObject userInfo(long userId) {
        JsonObject base = new JsonObject();
        base.addProperty("userid", userId);
        base.addProperty("nickname", AccountEndpoints.nickname(userId));
        JsonObject account = new JsonObject();
        int total = coins.getOrDefault(userId, 0);
        account.addProperty("total_coins", total);
        account.addProperty("balance_coins", total);
        JsonObject data = new JsonObject();
        data.add("base", base);
        data.add("account", account);
        return data;
    }

    /** The user's task income: one entry a task bill, newest first, with the task's done count. */
    private synchronized List<JsonObject> historyOf(long userId) {
        List<JsonObject> history = new ArrayList<>();
        for (JsonObject bill : billsOf(userId)) {
            if (bill.get("type").getAsInt() == 1) {
                long time = bill.get("addtime").getAsLong();
                JsonObject entry = new JsonObject();
                entry.addProperty("taskid", bill.get("relate_id").getAsInt());
                entry.addProperty("remark", bill.get("title").getAsString());
                entry.addProperty("coins", bill.get("change_coins").getAsInt());
                entry.addProperty("done_count", doneCounts.getOrDefault(userId + ":" + bill.get("relate_id"), 0));
                entry.addProperty("finish_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new java.util.Date(time * 1000)));
                entry.addProperty("finish_timestamp", time);
                history.add(entry);
            }
        }
        return history;
    }

    private synchronized List<JsonObject> billsOf(long userId) {
        return new ArrayList<>(bills.getOrDefault(userId, new ArrayList<>()));
    }
}
