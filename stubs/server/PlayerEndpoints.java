/*
 * Stand-in for the short video ad server that the player page asks: the ad videos placed among a
 * song's short videos, by song (mixsongid), from the data held below. Replies are
 * {"status":1,"data":[...]}; a song with no ads gets an empty list. Also a song's time slices
 * (/v2/audio/slice/list), cut from its length in the held slice length, and a video partner's
 * recommendation (/v1/video/parter) from the held partners; an unknown partner gets status 0; and
 * pages of a song's short videos by slice length (/v1/video/floors), leaving out excluded ids;
 * a smart bluetooth device's info by its name (/v1/device/info), status 0 for an unknown one; the voice helper's
 * sign-in of a third-party app (/v1/third/auth), a plain stand-in: status 1 for a client id held below, else 0;
 * pages of a song's lines of short videos, one video for each of its slices (/v1/video/slice/ids);
 * the details of the videos asked for (POST /v1/video/info, {"data":[{"video_id":...}]}), from the held ones; and
 * pages of the comments a user has written (/v1/user/comments), newest first, from the held ones.
 * The lyric server: a search by keyword (/search) answers the held lyrics whose "singer - song"
 * holds the keyword, or status 404 when none does; a found lyric's file is fetched by
 * its id and access key (/download), a wrong key or id getting HTTP 404.
 * The speech service (/v1/asr, /v1/tts) is a plain stand-in, its engine is not rebuilt: it opens
 * a session for speech that comes without one, hears no words (empty text, final once the speech
 * is over) and speaks every reply as a tenth of a second of silence.
 * The song url service (/v1/song/url): a catalogue song's address by its hash (one held below, or any song hash or
 * audio key that an answer of this server handed out), the file being the download server's song.mp3 on this server; a hash it doesn't
 * hold gets status 0, errcode 2 and "Not found".
 * The run server (/v1/run/number): how many of the held runners run now (status 1, count).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class PlayerEndpoints implements StubServer.Endpoints {

    /** mixsongid, slice_id, video_id, type. */
    private static final Object[][] SLICE_ADS = {
            {"3001", "s1", "ad-3001-1", 3},
            {"3001", "s3", "ad-3001-2", 3},
    };

    @Override
    public void register(StubServer server) {
        server.handle("/v1/ad/slice/list", req -> StubServer.Response.json(sliceAds(req.query.get("mixsongid")).toString()));
        server.handle("/v1/video/floors", req -> StubServer.Response.json(floors(req.query).toString()));
        server.handle("/v1/video/parter", req -> StubServer.Response.json(partner(req.query.get("parter_id")).toString()));
        server.handle("/v1/asr", req -> StubServer.Response.json(asr(req.query).toString()));
        server.handle("/v1/tts", req -> StubServer.Response.json(tts().toString()));
        server.handle("/v1/device/info", req -> StubServer.Response.json(deviceInfo(req.query.get("name")).toString()));
        server.handle("/v1/third/auth", req -> StubServer.Response.json(thirdAuth(StubServer.parseQuery(req.bodyText())).toString()));
        server.handle("/v1/video/slice/ids", req -> StubServer.Response.json(sliceRows(req.query).toString()));
        server.handle("/v1/video/info", req -> StubServer.Response.json(videoInfo(server.baseUrl(), req.bodyText()).toString()));
        server.handle("/v2/audio/slice/list/", req -> StubServer.Response.json(slices(req.query.get("timelength_128")).toString()));
        server.handle("/search", req -> StubServer.Response.json(searchLyric(req.query.getOrDefault("keyword", "")).toString()));
        server.handle("/download", req -> downloadLyric(req.query.get("id"), req.query.get("accesskey")));
        server.handle("/v1/song/url", req -> StubServer.Response.json(songUrl(server.baseUrl(), req.query.get("hash")).toString()));
        server.handle("/v1/user/comments", req -> StubServer.Response.json(userComments(req.query).toString()));
        server.handle("/v1/run/number", req -> StubServer.Response.json(runNumber().toString()));
    }

    /** Runner id and whether the runner runs now. */
    private static final Object[][] RUNNERS = {
            {"r1", true}, {"r2", true}, {"r3", false},
    };

    private static JsonObject runNumber() {
        int count = 0;
        for (Object[] runner : RUNNERS) {
            if ((Boolean) runner[1]) {
                count++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("count", count);
        return reply;
    }

    /** mixsongid, slice_time, video_id, line. */
    private static final Object[][] FLOOR_VIDEOS = {
            {"3001", 30, "fv-1", "line-1"},
            {"3001", 30, "fv-2", "line-2"},
            {"3001", 30, "fv-3", "line-3"},
            {"3001", 30, "fv-4", "line-4"},
            {"3001", 15, "fv-5", "line-5"},
    };

    /** Videos on one page of /v1/video/floors. */
    private static final int FLOOR_PAGE_SIZE = 2;

    private static JsonObject floors(java.util.Map<String, String> query) {
        int sliceTime = Integer.parseInt(query.getOrDefault("slice_time", "0"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        java.util.List<String> exclude = java.util.Arrays.asList(query.getOrDefault("exclude", "").split(","));
        java.util.List<Object[]> matching = new java.util.ArrayList<>();
        for (Object[] v : FLOOR_VIDEOS) {
            if (v[0].equals(query.get("mixsongid")) && (Integer) v[1] == sliceTime && !exclude.contains(v[2])) {
                matching.add(v);
            }
        }
        JsonArray videos = new JsonArray();
        int from = (page - 1) * FLOOR_PAGE_SIZE;
        for (int i = from; i < matching.size() && i < from + FLOOR_PAGE_SIZE; i++) {
            JsonObject video = new JsonObject();
            video.addProperty("video_id", (String) matching.get(i)[2]);
            video.addProperty("line", (String) matching.get(i)[3]);
            videos.add(video);
        }
        JsonArray data = new JsonArray();
        if (videos.size() > 0) {
            JsonObject floor = new JsonObject();
            floor.addProperty("slice_time", sliceTime);
            floor.add("video_data", videos);
            data.add(floor);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("next_page", from + FLOOR_PAGE_SIZE < matching.size() ? 1 : 0);
        reply.add("data", data);
        return reply;
    }

    /** parter_id, title, icon, url, type. */
    private static final Object[][] PARTNERS = {
            {"501", "More from this studio", "https://img.example/partner/501.png", "https://m.example/partner/501", 1},
    };

    private static JsonObject partner(String partnerId) {
        JsonObject reply = new JsonObject();
        for (Object[] p : PARTNERS) {
            if (p[0].equals(partnerId)) {
                JsonObject data = new JsonObject();
                data.addProperty("title", (String) p[1]);
                data.addProperty("icon", (String) p[2]);
                data.addProperty("url", (String) p[3]);
                data.addProperty("type", (Integer) p[4]);
                reply.addProperty("status", 1);
                reply.add("data", data);
                return reply;
            }
        }
        reply.addProperty("status", 0);
        return reply;
    }

    /** Seconds a slice lasts. */
    private static final int SLICE_SECONDS = 30;

    /** The song's length (ms) in slices of SLICE_SECONDS, numbered from 0 as the app indexes them; an unknown length gets no slices. */
    private static JsonObject slices(String timeLengthMs) {
        long ms = timeLengthMs == null || timeLengthMs.isEmpty() ? 0 : Long.parseLong(timeLengthMs);
        float seconds = ms / 1000f;
        JsonArray list = new JsonArray();
        for (int i = 0; i * SLICE_SECONDS < seconds; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("slice_id", "slice-" + (i + 1));
            item.addProperty("slice_num", i);
            item.addProperty("slice_start", i * SLICE_SECONDS);
            item.addProperty("slice_end", Math.min((i + 1) * SLICE_SECONDS, seconds));
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("timelength", seconds);
        reply.add("data", list);
        return reply;
    }

    private static JsonObject sliceAds(String mixId) {
        JsonArray list = new JsonArray();
        for (Object[] ad : SLICE_ADS) {
            if (ad[0].equals(mixId)) {
                JsonObject item = new JsonObject();
                item.addProperty("slice_id", (String) ad[1]);
                item.addProperty("video_id", (String) ad[2]);
                item.addProperty("type", (Integer) ad[3]);
                list.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.add("data", list);
        return reply;
    }

    /** The smart devices known by bluetooth name: name, brand, product, light, one-shot keys. */
    private static final String[][] DEVICES = {
            {"Buddy Speaker", "{\"brandName\":\"Garden Audio\",\"product\":{\"name\":\"Buddy Speaker\","
                    + "\"devicepic\":\"https://img.example/device/buddy.png\"},\"light\":{\"enable\":true},"
                    + "\"oneshot\":{\"enable\":true,\"configs\":[{\"keyName\":\"Star key\",\"actions\":["
                    + "{\"action\":\"Press\",\"value\":11,\"customValue\":1,\"custom\":false},"
                    + "{\"action\":\"Double press\",\"value\":12,\"customValue\":3,\"custom\":true}]}]}}"},
    };

    /** The third-party apps (client ids) that the voice helper's sign-in grants; it checks no signature. */
    static final String[] THIRD_APPS = {"10086"};

    private static JsonObject thirdAuth(java.util.Map<String, String> form) {
        JsonObject reply = new JsonObject();
        boolean held = java.util.Arrays.asList(THIRD_APPS).contains(form.get("clientid"));
        reply.addProperty("status", held ? 1 : 0);
        if (!held) {
            reply.addProperty("errcode", 20018);
            reply.addProperty("error", "app not authorised");
        }
        return reply;
    }

    private static JsonObject deviceInfo(String name) {
        JsonObject reply = new JsonObject();
        for (String[] device : DEVICES) {
            if (device[0].equals(name)) {
                reply.addProperty("status", 1);
                reply.add("data", com.google.gson.JsonParser.parseString(device[1]));
                return reply;
            }
        }
        reply.addProperty("status", 0);
        reply.addProperty("errcode", 20001);
        return reply;
    }

    /** mixsongid, line, the line's video for each of the song's slices (slice-1, slice-2, ...), their type (1 short video, 2 MV). */
    private static final Object[][] SLICE_ROWS = {
            {"3001", "line-a", "sv-1,sv-2,sv-3", 1},
            {"3001", "line-b", "mv-a,mv-b,mv-c", 2},
            {"3001", "line-c", "sv-4,sv-5,sv-6", 1},
    };

    /** Lines on one page of /v1/video/slice/ids. */
    private static final int ROW_PAGE_SIZE = 2;

    private static JsonObject sliceRows(java.util.Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        java.util.List<Object[]> matching = new java.util.ArrayList<>();
        for (Object[] row : SLICE_ROWS) {
            if (row[0].equals(query.get("mixsongid"))) {
                matching.add(row);
            }
        }
        JsonArray data = new JsonArray();
        int from = (page - 1) * ROW_PAGE_SIZE;
        for (int i = from; i < matching.size() && i < from + ROW_PAGE_SIZE; i++) {
            JsonArray videos = new JsonArray();
            String[] ids = ((String) matching.get(i)[2]).split(",");
            for (int slice = 0; slice < ids.length; slice++) {
                JsonObject video = new JsonObject();
                video.addProperty("video_id", ids[slice]);
                video.addProperty("slice_id", "slice-" + (slice + 1));
                video.addProperty("line", (String) matching.get(i)[1]);
                video.addProperty("type", (Integer) matching.get(i)[3]);
                videos.add(video);
            }
            data.add(videos);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("next_page", from + ROW_PAGE_SIZE < matching.size() ? 1 : 0);
        reply.addProperty("page_size", ROW_PAGE_SIZE);
        reply.add("data", data);
        return reply;
    }

    private static final java.util.concurrent.atomic.AtomicInteger ASR_SESSIONS = new java.util.concurrent.atomic.AtomicInteger();

    private static JsonObject asr(java.util.Map<String, String> query) {
        String session = query.getOrDefault("session_id", "");
        JsonObject sessionJson = new JsonObject();
        sessionJson.addProperty("session_id", session.isEmpty() ? "asr-" + ASR_SESSIONS.incrementAndGet() : session);
        JsonObject header = new JsonObject();
        header.add("session", sessionJson);
        JsonObject payload = new JsonObject();
        payload.addProperty("code", 0);
        payload.addProperty("result", "");
        payload.addProperty("final_result", "1".equals(query.get("finish")));
        JsonObject reply = new JsonObject();
        reply.add("header", header);
        reply.add("payload", payload);
        return reply;
    }

    private static JsonObject tts() {
        int samples = 800;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) 128);
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("speech_base64", java.util.Base64.getEncoder().encodeToString(wav.array()));
        JsonObject reply = new JsonObject();
        reply.add("payload", payload);
        return reply;
    }

    /** userid, user name, module code, resource id, resource hash, resource name, content, add time, replies. */
    private static final Object[][] USER_COMMENTS = {
            {"10001", "小星星", "fc4be23b4e972707f36b8a828a93ba8a", "3001", "H3001", "两只老虎", "宝宝每天都要听", "2026-12-10 08:30:00", 2},
            {"10001", "小星星", "db3664c219a6e350b00ab08d7f723a79", "7001", "MV7001", "小兔子乖乖", "动画好可爱", "2026-12-08 19:05:00", 0},
            {"10001", "小星星", "ca53b96fe5a1d9c22d71c8f522ef7c4f", "5001", "", "睡前儿歌", "哄睡神器", "2026-12-01 21:40:00", 1},
            {"10002", "大熊", "fc4be23b4e972707f36b8a828a93ba8a", "3002", "H3002", "拔萝卜", "一起唱", "2026-11-30 10:00:00", 0},
    };

    /** A page (p from 1, pagesize rows) of the comments of userid; total counts them all. */
    private JsonObject userComments(java.util.Map<String, String> query) {
        String user = query.getOrDefault("userid", "");
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("p", "1")));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("pagesize", "30")));
        JsonArray list = new JsonArray();
        int total = 0;
        for (Object[] row : USER_COMMENTS) {
            if (!row[0].equals(user)) {
                continue;
            }
            if (total >= (page - 1) * size && total < page * size) {
                JsonObject comment = new JsonObject();
                comment.addProperty("id", row[0] + "-" + (total + 1));
                comment.addProperty("userId", (String) row[0]);
                comment.addProperty("userName", (String) row[1]);
                comment.addProperty("moduleCode", (String) row[2]);
                comment.addProperty("resourceId", (String) row[3]);
                comment.addProperty("hash", (String) row[4]);
                comment.addProperty("fullName", (String) row[5]);
                JsonObject content = new JsonObject();
                content.addProperty("content", (String) row[6]);
                comment.add("content", content);
                comment.addProperty("addTime", (String) row[7]);
                comment.addProperty("replyNum", (Integer) row[8]);
                list.add(comment);
            }
            total++;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("total", String.valueOf(total));
        reply.add("list", list);
        return reply;
    }

    /** video_id, video_status (1 online), publisher's user id and name. */
    private static final Object[][] VIDEO_INFO = {
            {"sv-1", 1, 9001L, "Studio One"}, {"sv-2", 1, 9001L, "Studio One"}, {"sv-3", 0, 9002L, "Hall Two"},
            {"sv-4", 1, 9002L, "Hall Two"}, {"sv-5", 1, 9002L, "Hall Two"}, {"sv-6", 1, 9001L, "Studio One"},
            {"mv-a", 1, 9003L, "MV Team"}, {"mv-b", 1, 9003L, "MV Team"}, {"mv-c", 1, 9003L, "MV Team"},
            {"fv-1", 1, 9001L, "Studio One"}, {"fv-2", 1, 9001L, "Studio One"},
    };

    /** The held details of each video asked for, its address the download server's mv.mp4 on this server; unknown videos are left out. */
    private static JsonObject videoInfo(String base, String body) {
        JsonArray asked = com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data");
        JsonArray data = new JsonArray();
        for (com.google.gson.JsonElement item : asked) {
            String id = item.getAsJsonObject().get("video_id").getAsString();
            for (Object[] v : VIDEO_INFO) {
                if (v[0].equals(id)) {
                    JsonObject info = new JsonObject();
                    info.addProperty("video_id", id);
                    info.addProperty("video_status", (Integer) v[1]);
                    info.addProperty("url", base + "/v1/download/file?name=mv.mp4");
                    info.addProperty("userid", (Long) v[2]);
                    info.addProperty("nickname", (String) v[3]);
                    info.addProperty("room_id", -1);
                    data.add(info);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.add("data", data);
        return reply;
    }

    /** id, accesskey, singer, song, duration (ms), lyric file. */
    private static final Object[][] LYRICS = {
            {"7001", "k7001", "Kids Choir", "Little Star", 125000, "[ti:Little Star]\n[00:01.00]twinkle twinkle\n[00:05.00]little star\n"},
            {"7002", "k7002", "Kids Choir", "Rain Song", 98000, "[ti:Rain Song]\n[00:02.00]rain rain\n[00:06.00]go away\n"},
    };

    private static JsonObject searchLyric(String keyword) {
        JsonArray candidates = new JsonArray();
        for (Object[] l : LYRICS) {
            if (!keyword.isEmpty() && (l[2] + " - " + l[3]).contains(keyword)) {
                JsonObject c = new JsonObject();
                // The app reads the candidate's id under an empty key.
                c.addProperty("", (String) l[0]);
                c.addProperty("accesskey", (String) l[1]);
                c.addProperty("singer", (String) l[2]);
                c.addProperty("song", (String) l[3]);
                c.addProperty("duration", (Integer) l[4]);
                c.addProperty("uid", "0");
                c.addProperty("adjust", 0);
                c.addProperty("score", (l[2] + " - " + l[3]).equals(keyword) ? 100 : 60);
                candidates.add(c);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", candidates.size() == 0 ? 404 : 200);
        reply.addProperty("keyword", keyword);
        reply.add("candidates", candidates);
        return reply;
    }

    private static StubServer.Response downloadLyric(String id, String accessKey) {
        for (Object[] l : LYRICS) {
            if (l[0].equals(id) && l[1].equals(accessKey)) {
                return new StubServer.Response(200, "text/plain; charset=utf-8",
                        ((String) l[5]).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return new StubServer.Response(404, "text/plain", new byte[0]);
    }

    /** The catalogue's songs (the playlists' and the search's), by hash: each plays the download server's song.mp3. */
    private static final String[] SONG_HASHES = {
            "A1B2C3D4E5F60718293A4B5C6D7E8F90", "0F1E2D3C4B5A69788796A5B4C3D2E1F0", "11223344556677889900AABBCCDDEEFF",
            "b1c2d3e4f5a60718293a4b5c6d7e8f91", "c1d2e3f4a5b60718293a4b5c6d7e8f92", "d1e2f3a4b5c60718293a4b5c6d7e8f93",
    };

    private static JsonObject songUrl(String base, String hash) {
        JsonObject reply = new JsonObject();
        for (String held : SONG_HASHES) {
            if (held.equalsIgnoreCase(hash) || StubServer.servedSong(hash)) {
                reply.addProperty("status", 1);
                reply.addProperty("url", base + "/v1/download/file?name=song.mp3");
                reply.addProperty("filesize", "ID3 a short song's bytes".length());
                return reply;
            }
        }
        reply.addProperty("status", 0);
        reply.addProperty("errcode", 2);
        reply.addProperty("error", "Not found");
        return reply;
    }
}
