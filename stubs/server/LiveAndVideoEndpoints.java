/*
 * Stand-in for the live (fanxing) servers that the live pages ask: the live home's banners, the
 * columns of the live home, the playbill of upcoming shows (two pages), whether the user follows given anchors, and the count
 * of followed anchors who are live (and of all followed, for the navigation's sync), whether the user gets the live notices of them all, the followed users whose kuqun rooms are live, the class videos' poem list, the Kan tab's short videos, the MVs' play urls, and reports of MV comments (kept below). Replies are {"code":0,"msg":"","data":...}, answered from the
 * data held below. The catalogue's MV answers (a song's MV, the MV list page) are {"status":1,"data":...}. The short videos'
 * lists (recommended, a user's, a category's, a class subject's), a video's detail, its likes and its views are answered
 * from SHORT_VIDEOS, with the likes and views that requests add kept in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class LiveAndVideoEndpoints implements StubServer.Endpoints {

    /** pic_url, pageType, roomId. */
    private static final Object[][] BANNERS = {
            {"/fx/banner/1.png", 1018, "1001"},
            {"/fx/banner/2.png", 1017, "0"},
    };

    /** The live home's columns: coverPic, typeName, title, status (0 live, 1 coming, 2 past), pNum, totalTouts. */
    private static final Object[][] COLUMNS = {
            {"/fx/column/{size}/1.png", "儿歌现场", "宝宝音乐会", 0, 12000, 3},
            {"/fx/column/{size}/2.png", "故事会", "睡前故事直播", 1, 350, 0},
    };

    /** page, day, concertId, title, startTime. */
    private static final Object[][] PLAYBILL = {
            {0, "today", 501L, "Morning songs", 1700000000L},
            {1, "today", 502L, "Bedtime stories", 1700030000L},
            {1, "tomorrow", 503L, "Sing along", 1700090000L},
    };

    /** The anchors (kugou ids) that the signed-in user follows. */
    private static final Set<Long> FOLLOWED = new HashSet<>(Arrays.asList(2001L, 2003L));

    /** The followed anchors whose live notices the user gets (the release of the notices is open to every signed-in user). */
    private static final Set<Long> SUBSCRIBED = new HashSet<>(Arrays.asList(2001L));

    /** Songs that have an MV: mixsongid, mvhash, mvname. */
    private static final Object[][] SONG_MVS = {
            {"3001", "B7C6D5E4F3A2B1C0D9E8F7A6B5C4D3E2", "Twinkle Little Star (MV)"},
            {"3002", "C8D7E6F5A4B3C2D1E0F9A8B7C6D5E4F3", "Two Tigers (MV)"},
    };

    /** Followed users whose kuqun rooms are live: childId, nickName, avatarUrl. */
    private static final Object[][] KUQUN_LIVE = {
            {4001, "小星星合唱团", "/kuqun/avatar/4001.png"},
            {4002, "故事姐姐", "/kuqun/avatar/4002.png"},
    };

    /** The MV comment reports received: "commentid: reason". */
    private static final java.util.List<String> MV_COMMENT_REPORTS = new java.util.ArrayList<>();

    /** The class videos' poems: id, title, author, finish_count (learned when 3). */
    private static final Object[][] POEMS = {
            {701, "静夜思", "李白", 3},
            {702, "春晓", "孟浩然", 1},
    };

    /** The class videos' subjects: cid (the class), sid, name. */
    private static final Object[][] SUBJECTS = {
            {11, 1101, "认识数字"},
            {11, 1102, "学拼音"},
            {19, 1901, "认识颜色"},
            {19, 1902, "认识动物"},
    };

    /**
     * The short videos: id, title, play_url, list_cover, likes from others, author's kugou_id, author's nick_name,
     * sid (the class subject or second category that holds it), learned (its questions answered).
     */
    private static final Object[][] SHORT_VIDEOS = {
            {"801", "拍拍手", "/video/801.mp4", "/video/801.jpg", 12, 5001L, "小星星", 1101, true},
            {"802", "小兔子乖乖", "/video/802.mp4", "/video/802.jpg", 30, 5001L, "小星星", 1101, false},
            {"803", "数字歌", "/video/803.mp4", "/video/803.jpg", 7, 5002L, "故事姐姐", 1102, false},
            {"804", "红黄蓝", "/video/804.mp4", "/video/804.jpg", 3, 5002L, "故事姐姐", 1901, false},
    };

    /** The users (kugou ids) who liked each short video here, by video id. */
    private static final java.util.Map<String, Set<Long>> VIDEO_LIKES = new java.util.concurrent.ConcurrentHashMap<>();

    /** The views reported for each short video, by video id. */
    private static final java.util.Map<String, Integer> VIDEO_VIEWS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The size in bytes of the download server's mv.mp4, the file every held MV plays. */
    private static final int MV_FILE_SIZE = 21;

    /** How many followed anchors are live now. */
    private static final int LIVE_FOLLOWED_ANCHORS = 1;

    @Override
    public void register(StubServer server) {
        server.handle("/fx/kugoulive/banner", req -> ok(banners()));
        server.handle("/fx/kugoulive/columns", req -> ok(columns()));
        server.handle("/v1/follow/live_list", req -> kuqunLive());
        server.handle("/v1/mv/comment/report", req -> reportMvComment(form(req, "commentid"), form(req, "content")));
        server.handle("/v1/song/mv", req -> songMv(req.query.get("mixsongid")));
        server.handle("/v1/mv/list", req -> mvList(req.query.get("mvhash")));
        server.handle("/v1/mv/url", req -> mvUrl(server.baseUrl(), req.query.get("hash")));
        server.handle("/video/recommend/list", req -> recommendedVideos());
        server.handle("/fx/kugoulive/playbill", req -> ok(playbill(intOf(req.query.get("page")))));
        server.handle("/fx/concert/follow_state", req -> ok(followState(req.query.get("concertIds"))));
        server.handle("/v1/school/poetry_list", req -> poems(intOf(req.query.get("type"))));
        server.handle("/v1/school/subject_second", req -> subjects(intOf(req.query.get("cid"))));
        server.handle("/v1/video/index_love", req -> videoPage(req, -1, 0, 3));
        server.handle("/v1/video/recommend_list", req -> videoPage(req, -1, 0, 3));
        server.handle("/v1/video/user_video", req -> videoPage(req, longOf(req.query.get("userid")), 0, 3));
        server.handle("/v1/video/category_list", req -> videoPage(req, -1, intOf(req.query.get("sid")), 3));
        server.handle("/v1/school/subject_second_info", req -> videoPage(req, -1, intOf(req.query.get("sid")), intOf(req.query.get("type"))));
        server.handle("/v1/video/second", req -> secondCategories(intOf(req.query.get("cid"))));
        server.handle("/v1/video/opus_detail", req -> opusDetail(req.query.get("id"), longOf(req.query.get("kugou_id"))));
        server.handle("/v1/video/like", req -> like(JsonParser.parseString(req.bodyText()).getAsJsonObject(), longOf(req.query.get("kugou_id"))));
        server.handle("/v1/video/view_report", req -> reportViews(JsonParser.parseString(req.bodyText()).getAsJsonObject()));
        server.handle("/show7/focus/anchors", req -> ok(new JsonPrimitive(LIVE_FOLLOWED_ANCHORS)));
        server.handle("/fx/navigation/sync", req -> ok(new com.google.gson.Gson().toJsonTree(java.util.Map.of("liveCount", LIVE_FOLLOWED_ANCHORS, "total", FOLLOWED.size()))));
        server.handle("/fx/subscribe/gray", req -> ok(new com.google.gson.Gson().toJsonTree(java.util.Map.of("isGray", longOf(req.query.get("userId")) > 0 ? 1 : 0))));
        server.handle("/fx/subscribe/status", req -> ok(new com.google.gson.Gson().toJsonTree(java.util.Map.of("isAllSubscribe", SUBSCRIBED.containsAll(FOLLOWED)))));
        registerLyricsVideo(server);
        server.handle("/fx/redpacket/square", req -> ok(redPacketSquare(Math.max(1, intOf(req.query.get("page"))), Math.max(1, intOf(req.query.get("pageSize"))))));
        server.handle("/fx/redpacket/new", req -> ok(newRedPackets(longOf(req.query.get("time")))));
        server.handle("/fx/redpacket/room", req -> ok(roomRedPackets(longOf(req.query.get("roomId")))));
        server.handle("/fx/live/rooms", req -> ok(liveRooms(Math.max(1, intOf(req.query.get("page"))), Math.max(1, intOf(req.query.get("pageSize"))))));
        server.handle("/fx/live/pk_state", req -> ok(pkStates(req.query.get("roomIds"))));
        server.handle("/fx/live/official_recommend", req -> ok(officialRecommend()));
        server.handle("/fx/live/guided_download", req -> ok(new com.google.gson.Gson().toJsonTree(java.util.Map.of("title", "下载直播App，看更多直播", "position", 2))));
    }

    /** The live list's rooms: roomId, nickName, status (1 live, 0 not), the anchor's kugou id. */
    private static final Object[][] LIVE_ROOMS = {
            {1001, "儿歌小主播", 1, 5001L},
            {1002, "故事姐姐", 1, 5002L},
            {1003, "音乐老师", 1, 5003L},
            {1004, "睡前故事", 0, 5004L},
            {1005, "英语儿歌", 1, 5005L},
    };

    private static JsonObject liveRoom(Object[] row) {
        JsonObject room = new JsonObject();
        room.addProperty("roomId", (Integer) row[0]);
        room.addProperty("nickName", (String) row[1]);
        room.addProperty("status", (Integer) row[2]);
        room.addProperty("kugouId", (Long) row[3]);
        return room;
    }

    private static JsonObject liveRooms(int page, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(LIVE_ROOMS.length, page * pageSize); i++) {
            list.add(liveRoom(LIVE_ROOMS[i]));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("hasNext", page * pageSize < LIVE_ROOMS.length);
        data.addProperty("pageId", "live_hall");
        JsonObject titles = new JsonObject();
        titles.addProperty("0", "正在直播");
        data.add("titles", titles);
        return data;
    }

    /** Whether the given rooms are in a PK (none here) and hold red packets (the red-packet square's rooms). */
    private static JsonArray pkStates(String roomIds) {
        JsonArray states = new JsonArray();
        for (String id : (roomIds == null ? "" : roomIds).split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            JsonObject state = new JsonObject();
            state.addProperty("roomId", Integer.parseInt(id));
            state.addProperty("pk", 0);
            int red = 0;
            for (Object[] row : RED_PACKET_ROOMS) {
                if (row[0].equals(Integer.parseInt(id))) {
                    red = 1;
                }
            }
            state.addProperty("red", red);
            states.add(state);
        }
        return states;
    }

    /** The official recommendations: the live rooms, shown at row 1. */
    private static JsonObject officialRecommend() {
        JsonArray list = new JsonArray();
        for (Object[] row : LIVE_ROOMS) {
            if ((Integer) row[2] == 1) {
                list.add(liveRoom(row));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("position", 1);
        data.add("list", list);
        return data;
    }

    /** Rooms that show red packets (the red-packet square): roomId, kugouId, nickName, redType, luckyCoin, redCoin, lucky coins left. */
    private static final Object[][] RED_PACKET_ROOMS = {
            {1001, 5001L, "儿歌小主播", 1, 0, 200L, 0},
            {1002, 5002L, "故事姐姐", 0, 1, 12000L, 2},
            {1003, 5003L, "音乐老师", 3, 0, 7L, 0},
    };
    /** When the square's red packets were sent (seconds): when the server started. */
    private static final long RED_PACKETS_SENT = System.currentTimeMillis() / 1000;

    private static JsonObject redPacketSquare(int page, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(RED_PACKET_ROOMS.length, page * pageSize); i++) {
            Object[] row = RED_PACKET_ROOMS[i];
            JsonObject room = new JsonObject();
            room.addProperty("roomId", (Integer) row[0]);
            room.addProperty("kugouId", (Long) row[1]);
            room.addProperty("nickName", (String) row[2]);
            room.addProperty("status", 1);
            JsonObject packet = new JsonObject();
            packet.addProperty("redType", (Integer) row[3]);
            packet.addProperty("luckyCoin", (Integer) row[4]);
            packet.addProperty("redCoin", (Long) row[5]);
            room.add("showRedPacket", packet);
            list.add(room);
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("hasNext", page * pageSize < RED_PACKET_ROOMS.length);
        data.addProperty("time", System.currentTimeMillis() / 1000);
        data.add("list", list);
        return data;
    }

    /** The red packets and lucky coins sent after a time (seconds). */
    private static JsonObject newRedPackets(long since) {
        int num = 0;
        int luckyNum = 0;
        if (RED_PACKETS_SENT > since) {
            for (Object[] row : RED_PACKET_ROOMS) {
                num++;
                luckyNum += (Integer) row[6];
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("num", num);
        data.addProperty("luckyNum", luckyNum);
        data.addProperty("time", System.currentTimeMillis() / 1000);
        return data;
    }

    /** A room's red packets; room 0 is the first room that shows some. */
    private static JsonObject roomRedPackets(long roomId) {
        JsonObject data = new JsonObject();
        data.addProperty("roomId", roomId);
        data.addProperty("num", 0);
        data.addProperty("luckyNum", 0);
        for (Object[] row : RED_PACKET_ROOMS) {
            if (roomId == 0 || roomId == (Integer) row[0]) {
                data.addProperty("roomId", (Integer) row[0]);
                data.addProperty("num", 1);
                data.addProperty("luckyNum", (Integer) row[6]);
                break;
            }
        }
        return data;
    }

    /** A short video as the video lists and its detail give it, with the likes and views added here and whether the user likes it. */
    private static JsonObject video(Object[] row, long user) {
        Set<Long> likers = VIDEO_LIKES.getOrDefault((String) row[0], java.util.Collections.<Long>emptySet());
        JsonObject item = new JsonObject();
        item.addProperty("id", (String) row[0]);
        item.addProperty("title", (String) row[1]);
        item.addProperty("play_url", (String) row[2]);
        item.addProperty("list_cover", (String) row[3]);
        item.addProperty("gif", (String) row[3]);
        item.addProperty("likes", (Integer) row[4] + likers.size());
        item.addProperty("islike", likers.contains(user));
        item.addProperty("kugou_id", (Long) row[5]);
        item.addProperty("nick_name", (String) row[6]);
        item.addProperty("views", VIDEO_VIEWS.getOrDefault((String) row[0], 0));
        item.addProperty("finish_stauts", (Boolean) row[8] ? 1 : 0);
        item.addProperty("check_status", 1); // the videos held here are all published (reviewed)
        if ("803".equals(row[0])) { // the number song asks one question
            item.add("questions", JsonParser.parseString("[{\"id\":\"q803\",\"type\":1,\"age_type\":2,"
                    + "\"question_desc\":\"一加一等于几？\",\"answer\":2,"
                    + "\"options\":[{\"desc\":\"1\"},{\"desc\":\"2\"},{\"desc\":\"3\"}]}]"));
        }
        return item;
    }

    /**
     * A page (page, size) of the short videos: those of an author (-1: any), of a subject or second category (sid, 0:
     * any), and of a learn state (type 1 not learned, 2 learned, 3 all), with the counts of them all that the class lists show.
     */
    private static StubServer.Response videoPage(StubServer.Request req, long author, int sid, int type) {
        int page = Math.max(1, intOf(req.query.get("page")));
        int size = Math.max(1, intOf(req.query.get("size")));
        long user = longOf(req.query.get("kugou_id"));
        java.util.List<Object[]> held = new java.util.ArrayList<>();
        int learned = 0;
        int all = 0;
        for (Object[] row : SHORT_VIDEOS) {
            if ((author < 0 || (Long) row[5] == author) && (sid == 0 || (Integer) row[7] == sid)) {
                all++;
                learned += (Boolean) row[8] ? 1 : 0;
                if (type == 3 || (type == 2) == (Boolean) row[8]) {
                    held.add(row);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < held.size() && i < page * size; i++) {
            list.add(video(held.get(i), user));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", all);
        data.addProperty("hasNext", page * size < held.size());
        data.addProperty("finish_count", learned);
        data.addProperty("unfinish_count", all - learned);
        data.addProperty("a_count", learned);
        data.addProperty("q_count", all);
        data.add("list", list);
        return listed(data);
    }

    /** A short video's detail as the user sees it; status 0 for an id not held. */
    private static StubServer.Response opusDetail(String id, long user) {
        JsonObject root = new JsonObject();
        Object[] row = findVideo(id);
        if (row != null) {
            root.addProperty("status", 1);
            root.add("data", video(row, user));
            return StubServer.Response.json(root.toString());
        }
        root.addProperty("status", 0);
        root.addProperty("errcode", 404);
        root.addProperty("error", "视频不存在");
        return StubServer.Response.json(root.toString());
    }

    /** The user (the query's kugou_id) likes (type 1) or no longer likes (0) a video; a user not signed in is refused. */
    private static StubServer.Response like(JsonObject body, long user) {
        JsonObject root = new JsonObject();
        String id = body.has("video_id") ? body.get("video_id").getAsString() : "";
        if (user <= 0) {
            root.addProperty("status", 0);
            root.addProperty("errcode", 401);
            root.addProperty("error", "请先登录");
        } else if (findVideo(id) == null) {
            root.addProperty("status", 0);
            root.addProperty("errcode", 404);
            root.addProperty("error", "视频不存在");
        } else {
            Set<Long> likers = VIDEO_LIKES.computeIfAbsent(id, k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
            if (body.get("type").getAsInt() == 1) {
                likers.add(user);
            } else {
                likers.remove(user);
            }
            root.addProperty("status", 1);
        }
        return StubServer.Response.json(root.toString());
    }

    private static Object[] findVideo(String id) {
        for (Object[] row : SHORT_VIDEOS) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** Counts a view of each video in report_data ([{"video_id":..,"view_type":..}]). */
    private static StubServer.Response reportViews(JsonObject body) {
        for (JsonElement item : body.getAsJsonArray("report_data")) {
            VIDEO_VIEWS.merge(item.getAsJsonObject().get("video_id").getAsString(), 1, Integer::sum);
        }
        JsonObject root = new JsonObject();
        root.addProperty("status", 1);
        return StubServer.Response.json(root.toString());
    }

    /** The second categories of a video category (cid): the class's subjects, as tiles (cid, sid, name, icon). */
    private static StubServer.Response secondCategories(int cid) {
        JsonArray list = new JsonArray();
        for (Object[] subject : SUBJECTS) {
            if ((Integer) subject[0] == cid) {
                JsonObject item = new JsonObject();
                item.addProperty("cid", cid);
                item.addProperty("sid", (Integer) subject[1]);
                item.addProperty("name", (String) subject[2]);
                item.addProperty("icon", "/school/subject/" + subject[1] + ".png");
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return listed(data);
    }

    /** A class's subjects (cid: the class) with the questions each asks and those answered; a class not held has none. */
    private static StubServer.Response subjects(int cid) {
        JsonArray list = new JsonArray();
        int questions = 0;
        int answers = 0;
        for (Object[] subject : SUBJECTS) {
            if ((Integer) subject[0] == cid) {
                JsonObject item = new JsonObject();
                item.addProperty("cid", cid);
                item.addProperty("sid", (Integer) subject[1]);
                item.addProperty("name", (String) subject[2]);
                item.addProperty("icon", "/school/subject/" + subject[1] + ".png");
                int asked = 0;
                int answered = 0;
                for (Object[] row : SHORT_VIDEOS) { // a subject's questions are its videos', as its page counts them
                    asked += row[7].equals(subject[1]) ? 1 : 0;
                    answered += row[7].equals(subject[1]) && (Boolean) row[8] ? 1 : 0;
                }
                item.addProperty("q_count", asked);
                item.addProperty("a_count", answered);
                questions += asked;
                answers += answered;
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", list.size());
        data.addProperty("question_count", questions);
        data.addProperty("answer_count", answers);
        data.add("list", list);
        return listed(data);
    }

    /** The poem list of a type: 1 to learn, 2 learned, 3 all; one page. */
    private static StubServer.Response poems(int type) {
        JsonArray list = new JsonArray();
        int finished = 0;
        for (Object[] poem : POEMS) {
            boolean learned = (Integer) poem[3] == 3;
            finished += learned ? 1 : 0;
            if (type == 3 || (type == 2) == learned) {
                JsonObject item = new JsonObject();
                item.addProperty("id", (Integer) poem[0]);
                item.addProperty("title", (String) poem[1]);
                item.addProperty("author", (String) poem[2]);
                item.addProperty("finish_count", (Integer) poem[3]);
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", list.size());
        data.addProperty("hasNext", false);
        data.addProperty("name", "唐诗");
        data.addProperty("pic_url", "/school/poems.png");
        data.addProperty("finish_count", finished);
        data.addProperty("unfinish_count", POEMS.length - finished);
        data.add("list", list);
        return listed(data);
    }

    private static JsonArray banners() {
        JsonArray list = new JsonArray();
        for (Object[] banner : BANNERS) {
            JsonObject params = new JsonObject();
            params.addProperty("roomId", (String) banner[2]);
            JsonObject json = new JsonObject();
            json.addProperty("pageType", (Integer) banner[1]);
            json.add("params", params);
            JsonObject item = new JsonObject();
            item.addProperty("pic_url", (String) banner[0]);
            item.add("jsonStr", json);
            list.add(item);
        }
        return list;
    }

    /** A field of a url-encoded form body (null when absent). */
    private static String form(StubServer.Request req, String key) throws Exception {
        for (String pair : req.bodyText().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(key)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static StubServer.Response reportMvComment(String commentId, String reason) {
        JsonObject root = new JsonObject();
        if (commentId == null || commentId.isEmpty() || reason == null || reason.isEmpty()) {
            root.addProperty("status", 0);
            root.addProperty("error", "举报内容不完整");
        } else {
            synchronized (MV_COMMENT_REPORTS) {
                MV_COMMENT_REPORTS.add(commentId + ": " + reason);
            }
            root.addProperty("status", 1);
        }
        return StubServer.Response.json(root.toString());
    }

    private static StubServer.Response kuqunLive() {
        JsonArray list = new JsonArray();
        for (Object[] room : KUQUN_LIVE) {
            JsonObject item = new JsonObject();
            item.addProperty("childId", (Integer) room[0]);
            item.addProperty("nickName", (String) room[1]);
            item.addProperty("avatarUrl", (String) room[2]);
            list.add(item);
        }
        JsonObject root = new JsonObject();
        root.addProperty("status", 1);
        root.add("list", list);
        return StubServer.Response.json(root.toString());
    }

    private static JsonArray columns() {
        JsonArray list = new JsonArray();
        for (Object[] column : COLUMNS) {
            JsonObject item = new JsonObject();
            item.addProperty("coverPic", (String) column[0]);
            item.addProperty("typeName", (String) column[1]);
            item.addProperty("title", (String) column[2]);
            item.addProperty("status", (Integer) column[3]);
            item.addProperty("pNum", (Integer) column[4]);
            item.addProperty("totalTouts", (Integer) column[5]);
            list.add(item);
        }
        return list;
    }

    private static JsonObject playbill(int page) {
        JsonObject days = new JsonObject();
        for (Object[] show : PLAYBILL) {
            if ((Integer) show[0] != page) {
                continue;
            }
            String day = (String) show[1];
            if (!days.has(day)) {
                days.add(day, new JsonArray());
            }
            JsonObject item = new JsonObject();
            item.addProperty("concertId", (Long) show[2]);
            item.addProperty("title", (String) show[3]);
            item.addProperty("startTime", (Long) show[4]);
            days.getAsJsonArray(day).add(item);
        }
        return days;
    }

    private static JsonObject followState(String ids) {
        JsonObject states = new JsonObject();
        if (ids != null && !ids.isEmpty()) {
            for (String id : ids.split(",")) {
                states.addProperty(id, FOLLOWED.contains(Long.parseLong(id.trim())));
            }
        }
        return states;
    }

    private static long longOf(String value) {
        try {
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static int intOf(String value) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The short videos' and MVs' answer form: status 1 and the data. */
    private static StubServer.Response listed(JsonElement data) {
        JsonObject root = new JsonObject();
        root.addProperty("status", 1);
        root.add("data", data);
        return StubServer.Response.json(root.toString());
    }

    private static StubServer.Response ok(JsonElement data) {
        JsonObject root = new JsonObject();
        root.addProperty("code", 0);
        root.addProperty("msg", "");
        root.add("data", data);
        return StubServer.Response.json(root.toString());
    }

    /** The MV list page's MVs: all that are held, less the one that the related list is opened on. */
    private static StubServer.Response mvList(String relatedTo) {
        JsonArray info = new JsonArray();
        for (Object[] mv : SONG_MVS) {
            if (!mv[1].equals(relatedTo)) {
                JsonObject item = new JsonObject();
                item.addProperty("mvhash", (String) mv[1]);
                item.addProperty("mvname", (String) mv[2]);
                info.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        return listed(data);
    }

    /**
     * The play url of a held MV: status 1 with {"<hash>":{"downurl":...,"filesize":...}}, the file
     * being the download server's mv.mp4 on this server; status 0 with "Not found" for a hash it doesn't hold.
     */
    private static StubServer.Response mvUrl(String base, String hash) {
        JsonObject reply = new JsonObject();
        for (Object[] mv : SONG_MVS) {
            if (mv[1].equals(hash)) {
                JsonObject file = new JsonObject();
                file.addProperty("downurl", base + "/v1/download/file?name=mv.mp4");
                file.addProperty("filesize", MV_FILE_SIZE);
                JsonObject data = new JsonObject();
                data.add(hash, file);
                reply.addProperty("status", 1);
                reply.add("data", data);
                return StubServer.Response.json(reply.toString());
            }
        }
        reply.addProperty("status", 0);
        reply.addProperty("error", "Not found");
        return StubServer.Response.json(reply.toString());
    }

    /** The recommended short videos: the MVs that are held, as {"status":1,"data":{"list":[...]}}. */
    private static StubServer.Response recommendedVideos() {
        JsonArray list = new JsonArray();
        for (Object[] mv : SONG_MVS) {
            JsonObject item = new JsonObject();
            item.addProperty("mvhash", (String) mv[1]);
            item.addProperty("title", (String) mv[2]);
            item.addProperty("cover", "/video/cover/" + mv[1] + ".png");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return listed(data);
    }

    /** The catalogue's answer for a song's MV: status 1 with the MV, or status 0 for a song without one. */
    private static StubServer.Response songMv(String mixSongId) {
        JsonObject reply = new JsonObject();
        for (Object[] mv : SONG_MVS) {
            if (mv[0].equals(mixSongId)) {
                JsonObject data = new JsonObject();
                data.addProperty("mvhash", (String) mv[1]);
                data.addProperty("mvname", (String) mv[2]);
                reply.addProperty("status", 1);
                reply.add("data", data);
                return StubServer.Response.json(reply.toString());
            }
        }
        reply.addProperty("status", 0);
        return StubServer.Response.json(reply.toString());
    }

    /*
     * The lyric video works (UploadPublishHandler): upload rights by bucket, the storage of uploaded files (named by the
     * name their right was given for, else by their md5), the works published with a stored video, the pictures added to
     * a work. Kept for the life of the server.
     */
    private static final java.util.Map<String, byte[]> LV_FILES = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.Map<String, String> LV_AUTHORIZATIONS = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.Map<String, JsonObject> LV_WORKS = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicInteger LV_IDS = new java.util.concurrent.atomic.AtomicInteger();

    private static void registerLyricsVideo(StubServer server) {
        server.handle("/v1/lyricsvideo/upload/auth", req -> {
            String authorization = "lv-auth-" + LV_IDS.incrementAndGet();
            LV_AUTHORIZATIONS.put(authorization, String.valueOf(req.query.getOrDefault("filename", "")));
            return StubServer.Response.json("{\"status\":1,\"authorization\":\"" + authorization + "\"}");
        });
        server.handle("/v1/lyricsvideo/upload", req -> {
            String named = LV_AUTHORIZATIONS.get(String.valueOf(req.query.get("authorization")));
            if (named == null || req.body == null || req.body.length == 0) {
                return StubServer.Response.json("{\"status\":0}");
            }
            String name = !named.isEmpty() && named.contains(".") ? named
                    : md5(req.body) + "." + req.query.getOrDefault("extension", "");
            LV_FILES.put(name, req.body);
            return StubServer.Response.json("{\"status\":1,\"data\":{\"fileName\":\"" + name + "\"}}");
        });
        server.handle("/v1/lyricsvideo/file", req -> {
            byte[] data = LV_FILES.get(String.valueOf(req.query.get("filename")));
            return data == null ? new StubServer.Response(404, "text/plain", new byte[0])
                    : new StubServer.Response(200, "application/octet-stream", data);
        });
        server.handle("/v1/lyricsvideo/publish", req -> {
            JsonObject work = JsonParser.parseString(req.bodyText()).getAsJsonObject();
            if (!work.has("file_key") || !LV_FILES.containsKey(work.get("file_key").getAsString())) {
                return StubServer.Response.json("{\"status\":0}");
            }
            String shareId = String.valueOf(LV_IDS.incrementAndGet());
            work.add("images", new JsonArray());
            LV_WORKS.put(shareId, work);
            return StubServer.Response.json("{\"status\":1,\"data\":\"" + shareId + "\"}");
        });
        server.handle("/v1/lyricsvideo/batch_auth", req -> {
            JsonArray rights = new JsonArray();
            for (JsonElement name : JsonParser.parseString(req.bodyText()).getAsJsonObject().getAsJsonArray("filenames")) {
                String authorization = "lv-auth-" + LV_IDS.incrementAndGet();
                LV_AUTHORIZATIONS.put(authorization, name.getAsString());
                JsonObject right = new JsonObject();
                right.addProperty("filename", name.getAsString());
                right.addProperty("authorization", authorization);
                rights.add(right);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.add("data", rights);
            return StubServer.Response.json(reply.toString());
        });
        server.handle("/v1/lyricsvideo/filters", req -> lyricsVideoPictures(LV_FILTERS, false));
        server.handle("/v1/lyricsvideo/lyrics_effects", req -> lyricsVideoPictures(LV_LYRICS_EFFECTS, true));
        server.handle("/v1/lyricsvideo/gif_effects", req -> lyricsVideoPictures(LV_GIF_EFFECTS, true));
        server.handle("/v1/lyricsvideo/publish_video", req -> {
            JsonObject body = JsonParser.parseString(req.bodyText()).getAsJsonObject();
            JsonObject work = LV_WORKS.get(body.get("shareid").getAsString());
            if (work == null) {
                return StubServer.Response.json("{\"status\":0}");
            }
            work.addProperty("published_to", body.get("source").getAsString() + "/" + body.get("type").getAsString());
            return StubServer.Response.json("{\"status\":1}");
        });
        server.handle("/v1/lyricsvideo/submit_images", req -> {
            JsonObject body = JsonParser.parseString(req.bodyText()).getAsJsonObject();
            JsonObject work = LV_WORKS.get(body.get("shareid").getAsString());
            JsonArray names = body.getAsJsonArray("filenames");
            for (JsonElement name : names) {
                if (work == null || !LV_FILES.containsKey(name.getAsString())) {
                    return StubServer.Response.json("{\"status\":0}");
                }
            }
            work.getAsJsonArray("images").addAll(names);
            return StubServer.Response.json("{\"status\":1}");
        });
    }

    /** The lyric video's choices as the server lists them: their names (pic_id is the place from 1). */
    private static final String[] LV_FILTERS = {"原画", "明亮", "清新", "纯真", "初心", "可口", "老照片", "过往", "拍立得"};
    private static final String[] LV_LYRICS_EFFECTS = {"无歌词", "城市", "嘻哈", "灵动", "回忆", "文艺", "徘徊"};
    private static final String[] LV_GIF_EFFECTS = {"缩放", "平移", "拉远", "旋转", "上移"};

    private static StubServer.Response lyricsVideoPictures(String[] names, boolean withIds) {
        JsonArray data = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject item = new JsonObject();
            if (withIds) {
                item.addProperty("pic_id", i + 1);
            }
            item.addProperty("name", names[i]);
            data.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.add("data", data);
        return StubServer.Response.json(reply.toString());
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(data)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
