/*
 * Stand-in for the online catalogue's servers (P6): the songs of playlists, page by page, a playlist's
 * header, who collected it and its listen and comment counts, and
 * the playlists recommended to the user. It answers from the playlists held below.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class P6Endpoints implements StubServer.Endpoints {

    /** Songs of a playlist: songname, singername, hash, mixsongid, duration (ms), filesize, bitrate. */
    private static final Object[][] KIDS_DEFAULT = {
            {"Twinkle Little Star", "Kids Choir", "A1B2C3D4E5F60718293A4B5C6D7E8F90", 3001, 95000, 3145728, 128},
            {"Two Tigers", "Kids Choir", "0F1E2D3C4B5A69788796A5B4C3D2E1F0", 3002, 72000, 2621440, 128},
            {"Row Your Boat", "Kids Choir", "11223344556677889900AABBCCDDEEFF", 3003, 64000, 2097152, 128},
    };

    /** Recommended playlists: specialid, global_collection_id, specialname, imgurl, play_count. */
    private static final Object[][] RECOMMENDED = {
            {509005494, "collection_3_509005494_32_0", "Songs for Little Ones", "/cover/little-ones.png", 1250000},
            {509005495, "collection_3_509005495_32_0", "Bedtime Songs", "/cover/bedtime.png", 86000},
    };

    /** Users who collected the recommended playlists: userid, nickname, pic. */
    private static final Object[][] COLLECT_USERS = {
            {1001, "Lulu", "/avatar/lulu.png"},
            {1002, "Tom", "/avatar/tom.png"},
            {1003, "Mia", "/avatar/mia.png"},
    };

    /** The playlists by global collection id. */
    private final Map<String, Object[][]> playlists = new LinkedHashMap<>();

    public P6Endpoints() {
        playlists.put("collection_3_509005494_32_0", KIDS_DEFAULT);
        playlists.put("collection_3_1161594453_485_0", KIDS_DEFAULT);
    }

    @Override
    public void register(StubServer server) {
        server.handle("/v2/get_other_list_file", this::playlistSongs);
        server.handle("/v1/special/recommend", request -> recommended());
        server.handle("/v1/playlist/info", this::playlistInfo);
        server.handle("/v1/special/collect_users", this::collectUsers);
        server.handle("/v1/special/fav_status", this::favStatus);
        server.handle("/v1/special/listen_count", this::listenCount);
        server.handle("/v1/comment/count", this::commentCount);
    }

    private StubServer.Response recommended() {
        JsonArray list = new JsonArray();
        for (Object[] p : RECOMMENDED) {
            JsonObject item = new JsonObject();
            item.addProperty("specialid", (Number) p[0]);
            item.addProperty("global_collection_id", (String) p[1]);
            item.addProperty("specialname", (String) p[2]);
            item.addProperty("imgurl", (String) p[3]);
            item.addProperty("play_count", (Number) p[4]);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject root = new JsonObject();
        root.addProperty("status", 1);
        root.add("data", data);
        return StubServer.Response.json(root.toString());
    }

    private StubServer.Response playlistSongs(StubServer.Request request) {
        Object[][] songs = playlists.get(request.query.get("global_collection_id"));
        JsonObject root = new JsonObject();
        if (songs == null) {
            root.addProperty("status", 0);
            root.addProperty("error_code", 20001);
            root.addProperty("error_msg", "no such playlist");
            return StubServer.Response.json(root.toString());
        }
        int page = Math.max(1, parse(request.query.get("page"), 1));
        int size = Math.max(1, parse(request.query.get("pagesize"), 300));
        JsonArray info = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(songs.length, page * size); i++) {
            Object[] s = songs[i];
            JsonObject song = new JsonObject();
            song.addProperty("songname", (String) s[0]);
            song.addProperty("singername", (String) s[1]);
            song.addProperty("filename", s[1] + " - " + s[0]);
            song.addProperty("hash", (String) s[2]);
            song.addProperty("mixsongid", (Number) s[3]);
            song.addProperty("duration", (Number) s[4]);
            song.addProperty("filesize", (Number) s[5]);
            song.addProperty("bitrate", (Number) s[6]);
            info.add(song);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", songs.length);
        data.add("info", info);
        root.addProperty("status", 1);
        root.addProperty("error_code", 0);
        root.add("data", data);
        return StubServer.Response.json(root.toString());
    }

    /** A playlist's header: the recommended playlist of that id, with its song count. */
    private StubServer.Response playlistInfo(StubServer.Request request) {
        String id = request.query.get("global_collection_id");
        JsonArray data = new JsonArray();
        for (Object[] p : RECOMMENDED) {
            if (p[1].equals(id)) {
                JsonObject item = new JsonObject();
                item.addProperty("global_collection_id", (String) p[1]);
                item.addProperty("specialid", (Number) p[0]);
                item.addProperty("listid", 32);
                item.addProperty("name", (String) p[2]);
                item.addProperty("pic", (String) p[3]);
                item.addProperty("count", playlists.containsKey(id) ? playlists.get(id).length : 0);
                data.add(item);
            }
        }
        JsonObject root = new JsonObject();
        root.addProperty("status", data.size() > 0 ? 1 : 0);
        root.add("data", data);
        return StubServer.Response.json(root.toString());
    }

    private StubServer.Response collectUsers(StubServer.Request request) {
        int page = Math.max(1, parse(request.query.get("page"), 1));
        int size = Math.max(1, parse(request.query.get("pagesize"), 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(COLLECT_USERS.length, page * size); i++) {
            JsonObject user = new JsonObject();
            user.addProperty("userid", (Number) COLLECT_USERS[i][0]);
            user.addProperty("nickname", (String) COLLECT_USERS[i][1]);
            user.addProperty("pic", (String) COLLECT_USERS[i][2]);
            list.add(user);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", COLLECT_USERS.length);
        data.add("list", list);
        return ok(data);
    }

    /** How many collected the list; the user is not among them. */
    private StubServer.Response favStatus(StubServer.Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("count", COLLECT_USERS.length);
        data.addProperty("collected", 0);
        return ok(data);
    }

    /** The listens of a recommended playlist are its play count. */
    private StubServer.Response listenCount(StubServer.Request request) {
        long count = 0;
        for (Object[] p : RECOMMENDED) {
            if (p[1].equals(request.query.get("res_id"))) {
                count = ((Number) p[4]).longValue();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return ok(data);
    }

    /** No resource has comments here. */
    private StubServer.Response commentCount(StubServer.Request request) {
        JsonArray data = new JsonArray();
        String ids = request.query.get("res_ids");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject count = new JsonObject();
            count.addProperty("res_id", id);
            count.addProperty("count", 0);
            data.add(count);
        }
        JsonObject root = new JsonObject();
        root.addProperty("status", 1);
        root.add("data", data);
        return StubServer.Response.json(root.toString());
    }

    private static StubServer.Response ok(JsonObject data) {
        JsonObject root = new JsonObject();
        root.addProperty("status", 1);
        root.add("data", data);
        return StubServer.Response.json(root.toString());
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
