/*
 * Stand-in for the task centre's servers (P8): the task profile, the user's task states, task
 * submissions with their coin rewards, the user's coin account and bills, the task history, the
 * invite list and the withdraw history; and the mini-app package service (a mini-app's card). It
 * answers from the tasks and mini-apps held below and keeps each user's coins, done counts and bills
 * for the life of the server.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P8Endpoints implements StubServer.Endpoints {

    /** The service name the app gives the task SDK. */
    private static final String SERVICE = "/children";

    /** taskid, name, intro, award_coins, max_done_count. */
    private static final Object[][] TASKS = {
            {1, "Sign in", "Sign in once a day", 10, 1},
            {9, "Listen to a song", "Play one song", 5, 3},
            {8, "Listen for 10 minutes", "Keep listening", 20, 1},
    };

    /** pid, name, desc, type, official. */
    private static final Object[][] MINI_APPS = {
            {"90", "Kids Zone", "Songs, stories and games for children", 1, 1},
            {"68", "Music Quiz", "Guess the song", 2, 0},
    };

    private final Map<Long, Integer> coins = new HashMap<>();
    private final Map<String, Integer> doneCounts = new HashMap<>();
    private final Map<Long, List<JsonObject>> bills = new HashMap<>();

    @Override
    public void register(StubServer server) {
        handle(server, "/v1/system/profile", req -> ok(profile()));
        handle(server, "/v1/task/state_list", req -> ok(stateList(userId(req))));
        handle(server, "/v1/task/submit", req -> submit(JsonParser.parseString(req.bodyText()).getAsJsonObject()));
        handle(server, "/v1/user/info", req -> ok(userInfo(userId(req))));
        handle(server, "/v1/user/bills", req -> ok(list(billsOf(userId(req)))));
        handle(server, "/v1/task/history", req -> ok(list(new ArrayList<>())));
        handle(server, "/v1/task/invite_history", req -> {
            JsonObject data = list(new ArrayList<>());
            data.addProperty("total_count", 0);
            return ok(data);
        });
        handle(server, "/v1/withdraw/history", req -> ok(list(new ArrayList<>())));
        server.handle("/api/package/v1/query/", req -> miniApp(req.query.get("pId")));
        server.handle("/v1/app/package/", req -> miniApp(
                JsonParser.parseString(req.bodyText()).getAsJsonObject().get("mp_appid").getAsString()));
    }

    /** A known mini-app's card; any other id is off the shelf (errcode 40101). */
    private static StubServer.Response miniApp(String pid) {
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
                info.addProperty("url", "/packages/" + pid + "/0.0.900.zip");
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
    private synchronized StubServer.Response submit(JsonObject body) {
        long userId = body.has("userid") ? body.get("userid").getAsLong() : 0;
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
        base.addProperty("nickname", "user" + userId);
        JsonObject account = new JsonObject();
        int total = coins.getOrDefault(userId, 0);
        account.addProperty("total_coins", total);
        account.addProperty("balance_coins", total);
        JsonObject data = new JsonObject();
        data.add("base", base);
        data.add("account", account);
        return data;
    }

    private synchronized List<JsonObject> billsOf(long userId) {
        return new ArrayList<>(bills.getOrDefault(userId, new ArrayList<>()));
    }
}
