/*
 * Stand-in for the kids-mode servers: baby profile, voice diary, hot songs to sing, daily
 * recommendations, recite collections, courses and the kids zone, the weekly-report red point, the
 * child profile and the kids games (task rewards are TaskAndWebEndpoints' task service); the sing and read works' details,
 * rankings and likes, a course's tasks, and the kids game's orders (payment is refused: nothing is paid); the kids'
 * follows and fans, the sung works of the followed and of the same province, received praises and comments, a user's
 * dynamics and liked videos, the course SDK's account token (a plain one: that sign-in is another service's) and the
 * kids' user reports; a profile and the dynamics of a user that the music circle holds are the circle's: its name,
 * its circle dynamics counted and listed after its works, and its follows and fans (the circle's relations, with the kids'
 * follows of it) counted and listed. It answers from the data held below and keeps what the app saves (baby profile, voice diaries,
 * read red points, follows) for the life of the server.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class KidsEndpoints implements StubServer.Endpoints {

    private static final Gson GSON = new Gson();

    /** Songs that the kids sing: workid, cover, title, author, join, teacherid. */
    private static final Object[][] SING_WORKS = {
            {101, "/cover/little-star.png", "Twinkle Little Star", "Teacher Lin", 1280, 9001},
            {102, "/cover/two-tigers.png", "Two Tigers", "Teacher Wang", 964, 9002},
            {103, "/cover/little-duck.png", "Little Duck", "Teacher Lin", 733, 9001},
    };

    /** Daily recommended songs: songname, singername, songid, mixsongid, hash, file_size, bitrate. */
    private static final Object[][] RECOMMENDED = {
            {"Twinkle Little Star", "Kids Choir", 2001, 3001, "A1B2C3D4E5F60718293A4B5C6D7E8F90", 3145728, 128},
            {"Two Tigers", "Kids Choir", 2002, 3002, "0F1E2D3C4B5A69788796A5B4C3D2E1F0", 2621440, 128},
            {"Row Your Boat", "", 2003, 3003, "11223344556677889900AABBCCDDEEFF", 2097152, 128},
    };

    /** Recite collections: resource_type (3 playlist, 4 album), resource_id, name, icon. */
    private static final Object[][] RECITE_COLLECTIONS = {
            {3, "5101", "Ancient Poems for Kids", "/icon/poems.png", "collection_5101"},
            {4, "6201", "Nursery Rhymes to Read", "/icon/rhymes.png", ""},
    };

    /** The PK season that runs, and its players: userid, name, stars. */
    private static final int PK_SEASON = 7;
    private static final String[] PK_SONGS = {"Twinkle Little Star", "Two Tigers", "Little Duck", "Row Your Boat",
            "Bingo", "Rain Rain Go Away", "Baa Baa Black Sheep", "Old MacDonald", "Hickory Dickory Dock", "London Bridge"};
    private static final Object[][] PK_PLAYERS = {
            {9101, "Lily", 23},
            {9102, "Tom", 12},
            {9103, "Mia", 4},
    };

    /** Kids games: gid, game, price, thirdId. */
    private static final Object[][] GAMES = {
            {1, "Letter Garden", 0, 11},
            {2, "Counting Train", 600, 4},
            {10000, "English Course", 18, 1},
    };

    /** The users who were given the new-user gift VIP. */
    private final java.util.Set<String> giftedUsers = new java.util.HashSet<>();
    private final Map<Long, JsonObject> babies = new LinkedHashMap<>();
    /** Each kid's voice diaries (by the kguid of the request), oldest first. */
    private final Map<Long, List<JsonObject>> diaries = new LinkedHashMap<>();
    private final Map<Integer, Boolean> redPoints = new LinkedHashMap<>();
    private int nextDiaryId = 1;
    /** The sing and read works deleted so far, as "kind:id". */
    private final java.util.Set<String> deletedWorks = new java.util.HashSet<>();
    /** The server, whose music circle holds the circle's users and their dynamics. */
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        registerSocial(server);
        registerWorksAndCourses(server);
        server.handle("/v1/baby/info", this::babyInfo);
        server.handle("/v1/baby/save", this::saveBaby);
        server.handle("/v1/baby/delete", this::deleteBaby);
        server.handle("/v1/voice_diary/index", this::diaryList);
        server.handle("/v1/voice_diary/default_info", this::diaryDefaults);
        server.handle("/v1/voice_diary/save", this::saveDiary);
        server.handle("/v1/voice_diary/delete", this::deleteDiary);
        server.handle("/v1/kid_sing/hot", request -> ok(singList()));
        server.handle("/v1/recommend/list", request -> ok(recommendList()));
        server.handle("/v1/kid_resource/collection", this::reciteCollection);
        server.handle("/v1/course/course_list", this::courseList);
        server.handle("/v1/kid_zone/home", this::zoneHome);
        server.handle("/v1/user/get_red_point_status", this::redPointStatus);
        server.handle("/v1/user/click_red_point", this::clickRedPoint);
        server.handle("/v1/user/profile", this::childProfile);
        server.handle("/v1/game/list", request -> ok(gameList()));
        server.handle("/v1/song/recommend", request -> ok(recommendedWorks(request, "sing")));
        server.handle("/v1/read/recommend", request -> ok(recommendedWorks(request, "read")));
        server.handle("/v1/song/hot_list", request -> ok(hotSongs(params(request))));
        server.handle("/v1/sing_song/del", request -> deleteWork(request, "sing"));
        server.handle("/v1/read/del", request -> deleteWork(request, "read"));
        server.handle("/v1/gift/state", this::giftState);
        server.handle("/v1/song_read/list", request -> ok(reciteWorks(params(request))));
        server.handle("/v1/sing_rank/rank_info", request -> ok(pkRankInfo()));
        server.handle("/v1/sing_rank/song_list", request -> ok(pkSongs(params(request))));
        server.handle("/v1/sing_rank/ranking", request -> ok(pkRanking(params(request))));
        server.handle("/v1/sing_rank/user_rank", request -> ok(pkUserRank(params(request))));
    }

    // Works, rankings, likes, course tasks, class videos and the kids game's orders and payment.

    /** The kids who sang and read each held song besides its teacher: a PK player's index, the work's score. */
    private static final int[] PLAYER_SCORES = {88, 76, 61};

    /** A work's score as its answers give it: a read work's mark, a sung work's grade, its mark's band (1 SSS at 95, 2 SS at 90 .. 6 C at 50, 7 D). */
    private static int score(Object[] work, String kind) {
        int mark = (Integer) work[3];
        return "read".equals(kind) ? mark : mark >= 95 ? 1 : Math.min(7, 11 - mark / 10);
    }

    /** When the works were sung or read: a fixed day, so that lists and details agree. */
    private static final int WORKS_TIME = 1700000000;

    private void registerWorksAndCourses(StubServer server) {
        server.handle("/v1/sing_song/detail", request -> workDetail(params(request), "sing"));
        server.handle("/v1/read/detail", request -> workDetail(params(request), "read"));
        server.handle("/v1/sing_song/get_praise_list", request -> praiseList(params(request), "sing"));
        server.handle("/v1/read/get_praise_list", request -> praiseList(params(request), "read"));
        server.handle("/like/handlelikeV2", request -> like(params(request)));
        server.handle("/v1/user_sing_ranking/ranking_all", request -> rankingAll(params(request)));
        server.handle("/v1/user_sing_ranking/my_ranking", request -> myRanking(params(request)));
        server.handle("/v1/read/get_read_list", request -> readList(params(request)));
        server.handle("/v1/song/waiting_to_sing", request -> waitingToSing(params(request)));
        server.handle("/v1/course/task_list", request -> courseTasks(params(request)));
        for (Object[] game : GAMES) {
            // A game opens its course (its thirdId) in the course library (LibraryEndpoints), not begun.
            LibraryEndpoints.COURSE_PROGRESS.putIfAbsent(String.valueOf(game[3]), new int[]{0, 12});
            if ((Integer) game[2] > 0) {
                server.handle("/payment/v2.0/sdk/orders/" + gameOrderId(game), request -> ok(gameOrder(game)));
            }
        }
        server.handle("/v1/game/pay", request -> fail(20010, "no payment is taken here"));
        server.handle("/index.php", this::addWorkComment);
        server.handle("/v1/kid_sing/detail", request -> assignmentDetail(params(request)));
        server.handle("/v1/kid_sing/work", request -> saveAssignment(params(request)));
        server.handle("/v1/kid_sing/search", request -> searchAssignments(params(request)));
        server.handle("/v1/game/blh_pay", request -> fail(20010, "no payment is taken here"));
        server.handle("/v1/song_read/calculate", request -> ok(reciteScore(params(request))));
        server.handle("/v1/song_read/info", request -> reciteInfo(params(request)));
        server.handle("/v1/song_read/delete", this::deleteRecite);
        server.handle("/v1/song_read/song_list", request -> reciteSongList(params(request)));
        for (String report : new String[]{"/v1/event/login", "/v1/recommend/upload_action", "/v1/class/report"}) {
            server.handle(report, request -> {
                synchronized (this) {
                    reports.add(request.path + " " + request.bodyText());
                }
                return ok(null);
            });
        }
    }

    /** The reports received (sign-in events, recommendation actions, class visits): "path body". */
    private final List<String> reports = new ArrayList<>();

    /**
     * A reading's score: the source's characters (punctuation aside) that the heard text holds in order are hit; accuracy
     * is hits over the source's length, integrity the heard length over it (at most 100), the score their mean.
     */
    private static JsonObject reciteScore(Map<String, String> params) {
        String source = params.getOrDefault("source_text", "").replaceAll("[\\p{P}\\s]", "");
        String heard = params.getOrDefault("user_text", "").replaceAll("[\\p{P}\\s]", "");
        int[][] hits = new int[source.length() + 1][heard.length() + 1];
        for (int i = source.length() - 1; i >= 0; i--) {
            for (int j = heard.length() - 1; j >= 0; j--) {
                hits[i][j] = source.charAt(i) == heard.charAt(j) ? hits[i + 1][j + 1] + 1 : Math.max(hits[i + 1][j], hits[i][j + 1]);
            }
        }
        JsonArray wrong = new JsonArray();
        StringBuilder marks = new StringBuilder();
        for (int i = 0, j = 0; i < source.length(); ) {
            if (j < heard.length() && source.charAt(i) == heard.charAt(j) && hits[i][j] == hits[i + 1][j + 1] + 1) {
                marks.append('1');
                i++;
                j++;
            } else if (j < heard.length() && hits[i][j + 1] >= hits[i + 1][j]) {
                j++;
            } else {
                marks.append('0');
                wrong.add(String.valueOf(source.charAt(i++)));
            }
        }
        int total = source.length();
        int accuracy = total == 0 ? 0 : hits[0][0] * 100 / total;
        int integrity = total == 0 ? 0 : Math.min(100, heard.length() * 100 / total);
        int score = (accuracy + integrity) / 2;
        JsonObject data = new JsonObject();
        data.addProperty("totalnum", total);
        data.addProperty("hitnum", hits[0][0]);
        data.addProperty("accuracy", accuracy);
        data.addProperty("integrity", integrity);
        data.addProperty("score", score);
        data.addProperty("mark_text", marks.toString());
        data.add("wrongly_word", wrong);
        data.addProperty("sign", Integer.toHexString((source + "|" + heard + "|" + score).hashCode()));
        data.addProperty("encourage_txt", score >= 90 ? "Wonderful reading!" : score >= 60 ? "Well read, keep going!" : "Try reading it once more.");
        return data;
    }

    /** A recite collection (resource_id) with its songs to read: the recommended songs. */
    private static StubServer.Response reciteSongList(Map<String, String> params) {
        for (Object[] collection : RECITE_COLLECTIONS) {
            if (!collection[1].equals(params.get("resource_id"))) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("specialname", (String) collection[2]);
            info.addProperty("albumname", (String) collection[2]);
            info.addProperty("specialid", Long.parseLong((String) collection[1]));
            info.addProperty("albumid", Integer.parseInt((String) collection[1]));
            info.addProperty("global_specialid", (String) collection[4]);
            info.addProperty("imgurl", (String) collection[3]);
            info.addProperty("intro", "");
            info.addProperty("singername", "Kids Choir");
            info.addProperty("nickname", "Kids Choir"); // the choir's account made the collections
            info.addProperty("songcount", RECOMMENDED.length);
            info.addProperty("type", intParam(params, "type", 1));
            JsonArray songs = new JsonArray();
            for (Object[] song : RECOMMENDED) {
                JsonObject item = new JsonObject();
                item.addProperty("filename", (((String) song[1]).isEmpty() ? "" : song[1] + " - ") + song[0]);
                item.addProperty("audio_id", (Integer) song[2]);
                item.addProperty("album_audio_id", (Integer) song[3]);
                item.addProperty("hash", (String) song[4]);
                item.addProperty("filesize", (Integer) song[5]);
                item.addProperty("bitrate", (Integer) song[6]);
                item.addProperty("duration", (Integer) song[5] / 16000);
                item.addProperty("extname", "mp3");
                item.addProperty("read_status", "0");
                item.add("trans_param", new JsonObject()); // no pay template: free to read
                songs.add(item);
            }
            JsonObject lists = new JsonObject();
            lists.add("info", songs);
            JsonObject data = new JsonObject();
            data.add("info", info);
            data.add("lists", lists);
            return ok(data);
        }
        return fail(404, "no such collection");
    }

    /** A held reading of the signed-in child (song_read/list) by its id, with its link: its audio's address in the storage. */
    private StubServer.Response reciteInfo(Map<String, String> params) {
        for (JsonElement work : reciteWorks(params)) {
            JsonObject held = work.getAsJsonObject();
            if (held.get("id").getAsString().equals(params.get("id"))) {
                JsonObject result = new JsonObject();
                result.addProperty("song_name", held.get("song_name").getAsString());
                result.addProperty("author", held.get("singername").getAsString());
                result.addProperty("duration", held.get("duration").getAsInt());
                result.addProperty("audio_file", held.get("audio_file").getAsString());
                result.addProperty("imgurl", held.get("imgurl").getAsString());
                result.addProperty("share_url", server.baseUrl() + "/ugc/file?filename=" + held.get("audio_file").getAsString());
                result.addProperty("mixsong_id", String.valueOf(held.get("id").getAsInt()));
                result.addProperty("accuracy", held.get("score").getAsInt());
                result.addProperty("integrity", 100);
                result.add("wrongly_word", new JsonArray());
                JsonObject data = new JsonObject();
                data.add("result", result);
                return ok(data);
            }
        }
        return fail(404, "no such reading");
    }

    /** A held reading is deleted once; song_read/list leaves it out after that. */
    private synchronized StubServer.Response deleteRecite(StubServer.Request request) {
        for (JsonElement work : reciteWorks(params(request))) {
            if (work.getAsJsonObject().get("id").getAsString().equals(params(request).get("id"))) {
                deletedWorks.add("recite:" + params(request).get("id"));
                return ok(null);
            }
        }
        return fail(404, "no such reading");
    }

    /** The sing assignments made or changed here (workid: title, teacherid, mixsongids); the held ones start with every recommended song. */
    private final Map<Integer, JsonObject> assignments = new LinkedHashMap<>();
    private int nextAssignmentId = 201;

    private synchronized JsonObject assignment(int workId) {
        for (Object[] work : SING_WORKS) {
            if ((Integer) work[0] == workId && !assignments.containsKey(workId)) {
                StringBuilder songs = new StringBuilder();
                for (Object[] song : RECOMMENDED) {
                    songs.append(songs.length() == 0 ? "" : ",").append(song[3]);
                }
                JsonObject assignment = new JsonObject();
                assignment.addProperty("title", (String) work[2]);
                assignment.addProperty("teacherid", (Integer) work[5]);
                assignment.addProperty("author", (String) work[3]);
                assignment.addProperty("mixsongids", songs.toString());
                assignments.put(workId, assignment);
            }
        }
        return assignments.get(workId);
    }

    /** An assignment's title and its songs, keyed by mixsongid. */
    private StubServer.Response assignmentDetail(Map<String, String> params) {
        JsonObject assignment = assignment(intParam(params, "work_id", -1));
        if (assignment == null) {
            return fail(404, "no such work");
        }
        JsonObject songs = new JsonObject();
        for (String mixId : assignment.get("mixsongids").getAsString().split(",")) {
            for (Object[] song : RECOMMENDED) {
                if (String.valueOf(song[3]).equals(mixId)) {
                    JsonObject base = new JsonObject();
                    base.addProperty("songname", (String) song[0]);
                    base.addProperty("author_name", (String) song[1]);
                    base.addProperty("audio_id", (Integer) song[2]);
                    base.addProperty("album_audio_id", (Integer) song[3]);
                    JsonObject audio = new JsonObject();
                    audio.addProperty("hash", (String) song[4]);
                    audio.addProperty("filesize", (Integer) song[5]);
                    audio.addProperty("bitrate", (Integer) song[6]);
                    audio.addProperty("extname", "mp3");
                    JsonObject author = new JsonObject();
                    author.addProperty("author_id", 7001); // the choir's singer id
                    JsonArray authors = new JsonArray();
                    authors.add(author);
                    JsonObject info = new JsonObject();
                    info.add("base", base);
                    info.add("authors", authors);
                    info.add("audio_info", audio);
                    JsonObject item = new JsonObject();
                    item.add("info", info);
                    songs.add(mixId, item);
                }
            }
        }
        JsonObject work = new JsonObject();
        work.addProperty("title", assignment.get("title").getAsString());
        work.add("songs", songs);
        JsonObject data = new JsonObject();
        data.add("work_info", work);
        return ok(data);
    }

    /** Makes an assignment (workid 0: a new id) or changes a held one: its title and songs. */
    private synchronized StubServer.Response saveAssignment(Map<String, String> params) {
        int workId = intParam(params, "workid", 0);
        JsonObject assignment = workId == 0 ? new JsonObject() : assignment(workId);
        if (assignment == null) {
            return fail(404, "no such work");
        }
        if (workId == 0) {
            workId = nextAssignmentId++;
            assignment.addProperty("teacherid", intParam(params, "teacherid", 0));
            assignment.addProperty("author", "");
            assignments.put(workId, assignment);
        }
        assignment.addProperty("title", params.getOrDefault("title", ""));
        assignment.addProperty("mixsongids", params.getOrDefault("mixsongids", ""));
        JsonObject data = new JsonObject();
        data.addProperty("id", workId);
        return ok(data);
    }

    /** The assignments whose title or teacher holds the keyword, 20 a page. */
    private StubServer.Response searchAssignments(Map<String, String> params) {
        String keyword = params.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
        int page = Math.max(1, intParam(params, "page", 1));
        for (Object[] work : SING_WORKS) {
            assignment((Integer) work[0]);
        }
        JsonArray list = new JsonArray();
        int matched = 0;
        synchronized (this) {
            for (Map.Entry<Integer, JsonObject> entry : assignments.entrySet()) {
                String title = entry.getValue().get("title").getAsString();
                String author = entry.getValue().get("author").getAsString();
                if ((title + "\n" + author).toLowerCase(Locale.ROOT).contains(keyword) && matched++ >= (page - 1) * 20 && list.size() < 20) {
                    JsonObject item = new JsonObject();
                    item.addProperty("workid", entry.getKey());
                    item.addProperty("title", title);
                    item.addProperty("author", author);
                    item.addProperty("cover", "/cover/work" + entry.getKey() + ".png");
                    item.addProperty("is_teacher", 1);
                    list.add(item);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /** The works of a song: its teacher's (id 5000 + song) first, then one by each PK player (6000 + song * 10 + n). */
    private List<Object[]> works(int songId, String kind) {
        List<Object[]> works = new ArrayList<>();
        for (Object[] song : SING_WORKS) {
            if ((Integer) song[0] != songId) {
                continue;
            }
            works.add(new Object[]{5000 + songId, song[5], song[3], 92, song});
            for (int i = 0; i < PK_PLAYERS.length; i++) {
                works.add(new Object[]{6000 + songId * 10 + i + 1, PK_PLAYERS[i][0], PK_PLAYERS[i][1], PLAYER_SCORES[i], song});
            }
        }
        synchronized (this) {
            works.removeIf(work -> deletedWorks.contains(kind + ":" + work[0]));
        }
        works.sort((a, b) -> (Integer) b[3] - (Integer) a[3]);
        return works;
    }

    /** A held work by its id: id, author's userid, author's name, score, song. */
    private Object[] work(int id, String kind) {
        for (Object[] song : SING_WORKS) {
            for (Object[] work : works((Integer) song[0], kind)) {
                if ((Integer) work[0] == id) {
                    return work;
                }
            }
        }
        return null;
    }

    /** Who liked a work: every other kid held (the PK players and the song's teacher). */
    private List<Object[]> praisers(Object[] work) {
        List<Object[]> users = new ArrayList<>();
        Object[] song = (Object[]) work[4];
        users.add(new Object[]{song[5], song[3]});
        for (Object[] player : PK_PLAYERS) {
            users.add(new Object[]{player[0], player[1]});
        }
        users.removeIf(user -> user[0].equals(work[1]));
        return users;
    }

    private static JsonObject user(Object userId, Object name) {
        JsonObject user = new JsonObject();
        user.addProperty("userid", (Integer) userId);
        user.addProperty("nickname", (String) name);
        user.addProperty("avatar", "/avatar/" + userId + ".png");
        user.addProperty("is_follow", 0);
        user.addProperty("is_vip", 0);
        return user;
    }

    private static String audioFile(Object[] work, String kind) {
        return stored("/" + kind + "/" + ((Object[]) work[4])[0] + "/" + work[0] + ".m4a");
    }

    /** A listed work's audio, kept in the storage service that its players fetch it from: a second of silence (8 kHz 8-bit WAV). */
    private static String stored(String filename) {
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 8000).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(8000);
        while (wav.hasRemaining()) {
            wav.put((byte) 128);
        }
        MyMusicEndpoints.store(filename, wav.array());
        return filename;
    }

    /** Likes given or taken back here: a praise id and a user to liked or not (the held likers are the praisers). */
    private final Map<String, Boolean> likes = new java.util.concurrent.ConcurrentHashMap<>();

    /** Whether the user likes the work: as given or taken back here, else when among its praisers. */
    private boolean likes(Object[] work, String kind, String userId) {
        return likes.getOrDefault(kind + "_" + work[0] + "/" + userId,
                praisers(work).stream().anyMatch(user -> String.valueOf(user[0]).equals(userId)));
    }

    /** The signed-in kid likes the work childrenid names (kind_id), or no longer likes one liked; islike the new state. */
    private StubServer.Response like(Map<String, String> params) {
        String[] praiseId = params.getOrDefault("childrenid", "").split("_");
        Object[] work = praiseId.length == 2 && praiseId[1].matches("\\d+") ? work(Integer.parseInt(praiseId[1]), praiseId[0]) : null;
        String signedIn = params.getOrDefault("kugou_id", "");
        if (work == null || signedIn.isEmpty()) {
            return fail(404, "no such work");
        }
        boolean like = !likes(work, praiseId[0], signedIn);
        likes.put(praiseId[0] + "_" + work[0] + "/" + signedIn, like);
        return StubServer.Response.json("{\"status\":1,\"errcode\":0,\"islike\":" + (like ? 1 : 0) + "}");
    }

    /** A work's detail, liked (is_praise 1) when the signed-in kid likes it, with its comments and its author, followed or not, as kept. */
    private synchronized StubServer.Response workDetail(Map<String, String> params, String kind) {
        Object[] work = work(intParam(params, "id", -1), kind);
        if (work == null) {
            return fail(404, "no such work");
        }
        String signedIn = params.getOrDefault("kugou_id", "");
        JsonObject info = new JsonObject();
        info.addProperty("id", (Integer) work[0]);
        info.addProperty("praise_id", kind + "_" + work[0]);
        info.addProperty("report_id", kind + "_" + work[0]);
        info.addProperty("is_praise", likes(work, kind, signedIn) ? 1 : 0);
        info.addProperty("praise_num", praiseNum(work, kind, signedIn));
        info.addProperty("comment_num", keptComments((Integer) work[0], kind));
        info.addProperty("audio_file", audioFile(work, kind));
        info.addProperty("new_audio_file", audioFile(work, kind));
        info.addProperty("system_score", score(work, kind));
        info.addProperty("new_system_score", score(work, kind));
        info.addProperty("check_status", 1);
        info.addProperty("complete_time", timeOf((Integer) work[0]));
        info.addProperty("duration", 60);
        JsonObject detail = new JsonObject();
        detail.add("info", info);
        detail.add("song_info", songInfo((Object[]) work[4]));
        detail.add("author_info", userInfo(((Number) work[1]).longValue(), longParam(params, "kugou_id", 0)));
        return ok(detail);
    }

    /** A work's likers, newest first, an hour apart; pagesize a page. */
    private StubServer.Response praiseList(Map<String, String> params, String kind) {
        Object[] work = work(intParam(params, "id", -1), kind);
        if (work == null) {
            return fail(404, "no such work");
        }
        List<Object[]> likers = praisers(work);
        int page = Math.max(1, intParam(params, "page", 1));
        int size = Math.max(1, intParam(params, "pagesize", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < likers.size() && list.size() < size; i++) {
            JsonObject like = new JsonObject();
            like.add("user_info", user(likers.get(i)[0], likers.get(i)[1]));
            like.addProperty("praise_time", (WORKS_TIME + 86400L - 3600L * i) * 1000);
            list.add(like);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", likers.size());
        data.add("list", list);
        return ok(data);
    }

    private static JsonObject rankInfo(Object[] work, int ranking) {
        JsonObject song = new JsonObject();
        song.addProperty("id", (Integer) work[0]);
        song.addProperty("audio_file", audioFile(work, "sing"));
        song.addProperty("system_score", (Integer) work[3]);
        song.addProperty("ranking", ranking);
        song.addProperty("complete_time", WORKS_TIME);
        song.addProperty("praise_num", PK_PLAYERS.length);
        JsonObject rank = new JsonObject();
        rank.add("author_info", user(work[1], work[2]));
        rank.add("song_info", song);
        return rank;
    }

    /** A song's sing works, best score first, pagesize a page. */
    private StubServer.Response rankingAll(Map<String, String> params) {
        List<Object[]> works = works(intParam(params, "song_id", 0), "sing");
        int page = Math.max(1, intParam(params, "page", 1));
        int size = Math.max(1, intParam(params, "pagesize", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < works.size() && list.size() < size; i++) {
            list.add(rankInfo(works.get(i), i + 1));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /** The signed-in kid's own work on the song and its place; errcode 30024 when the kid has not sung it. */
    private StubServer.Response myRanking(Map<String, String> params) {
        List<Object[]> works = works(intParam(params, "song_id", 0), "sing");
        for (int i = 0; i < works.size(); i++) {
            if (String.valueOf(works.get(i)[1]).equals(params.get("kugou_id"))) {
                return ok(rankInfo(works.get(i), i + 1));
            }
        }
        return fail(30024, "no work of yours on this song");
    }

    /** Who read the song, best score first, pagesize a page. */
    private StubServer.Response readList(Map<String, String> params) {
        List<Object[]> works = works(intParam(params, "song_id", 0), "read");
        int page = Math.max(1, intParam(params, "page", 1));
        int size = Math.max(1, intParam(params, "pagesize", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < works.size() && list.size() < size; i++) {
            JsonObject info = new JsonObject();
            info.addProperty("id", (Integer) works.get(i)[0]);
            info.addProperty("audio_file", audioFile(works.get(i), "read"));
            info.addProperty("system_score", (Integer) works.get(i)[3]);
            info.addProperty("complete_time", WORKS_TIME);
            JsonObject opus = new JsonObject();
            opus.add("author_info", user(works.get(i)[1], works.get(i)[2]));
            opus.add("info", info);
            list.add(opus);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", works.size());
        data.add("list", list);
        return ok(data);
    }

    /** The held songs that the signed-in kid has not sung yet. */
    private StubServer.Response waitingToSing(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (Object[] song : SING_WORKS) {
            boolean sung = false;
            for (Object[] work : works((Integer) song[0], "sing")) {
                sung |= String.valueOf(work[1]).equals(params.get("kugou_id"));
            }
            if (!sung) {
                JsonObject item = new JsonObject();
                item.add("song_info", songInfo(song));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /**
     * A course's five tasks (course ids as course_list gives them: the last digit is the course's place), one song
     * each in turn; as many are done (status 1) as course_list says: all of the first course, two of the second.
     */
    private StubServer.Response courseTasks(Map<String, String> params) {
        int courseId = intParam(params, "course_id", 0);
        int place = courseId % 10;
        if (courseId < 100 || place < 1 || place > 3) {
            return fail(404, "no such course");
        }
        int count = 5;
        int finished = place == 1 ? 5 : place == 2 ? 2 : 0;
        JsonArray list = new JsonArray();
        for (int i = 0; i < count; i++) {
            Object[] song = SING_WORKS[i % SING_WORKS.length];
            JsonObject info = new JsonObject();
            info.addProperty("id", courseId * 10 + i + 1);
            info.addProperty("task_name", "Task " + (i + 1) + ": " + song[2]);
            info.addProperty("image", (String) song[1]);
            info.addProperty("song_id", (Integer) song[0]);
            info.addProperty("need_grade", 5); // a grade, as the works' (5 B: a mark of 60)
            info.addProperty("is_part", 0);
            info.addProperty("status", i < finished ? 1 : 0);
            JsonObject task = new JsonObject();
            task.add("info", info);
            task.add("song_info", songInfo(song));
            list.add(task);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        data.addProperty("finish_count", finished);
        data.add("list", list);
        return ok(data);
    }

    /** The order a paid game asks for: one per game with a price. */
    private static String gameOrderId(Object[] game) {
        return "yy-" + game[0];
    }

    private static JsonObject gameOrder(Object[] game) {
        JsonObject order = new JsonObject();
        order.addProperty("requestId", "request-" + gameOrderId(game));
        order.addProperty("amount", String.valueOf(game[2]));
        order.addProperty("productName", (String) game[1]);
        order.addProperty("productDescription", "All levels of " + game[1]);
        return order;
    }

    // ---- The kids' social side: follows, fans, works of the followed and of the same province, received praises and
    // comments, a user's dynamics and liked videos, the course SDK's account token and the kids' user reports. ----

    /** The kids the server holds: userid, nickname, the province that their address locates. */
    private static final Object[][] KIDS = {
            {9101L, "Lily", "广东"},
            {9102L, "Tom", "广东"},
            {9103L, "Mia", "北京"},
            {9001L, "Teacher Lin", "北京"},
            {9002L, "Teacher Wang", "广东"},
    };

    /** The province that the server locates this machine's requests in. */
    private static final String LOCAL_PROVINCE = "广东";

    /** Follows at the start: follower, followed, hours ago. */
    private static final long[][] FOLLOWS = {
            {9102, 9101, 30}, {9103, 9101, 20}, {9101, 9001, 48}, {9101, 9102, 10}, {9103, 9002, 5},
    };

    /**
     * The kids' published works: id (a teacher's 5000 + song, a PK player's 6000 + song * 10 + n), author, song (row of
     * SING_WORKS), type (2 sung, 3 read), hours ago. Each one's score is the held work's (works).
     */
    private static final long[][] WORKS = {
            {7011, 9101, 0, 2, 50}, {7021, 9101, 1, 3, 26}, {7032, 9102, 2, 2, 8},
            {5101, 9001, 0, 2, 3}, {7023, 9103, 1, 2, 2},
    };

    /** The comments the works got: work id, from user, hours ago, text. (Their praises are their likers: praisers.) */
    private static final Object[][] COMMENTS = {
            {7011L, 9103L, 30L, "Sounds lovely!"}, {5101L, 9101L, 2L, "Thank you, teacher"},
    };

    /** The kids' users reported by the app (kid_user/report), in order. */
    public static final List<Long> REPORTED_KIDS = new java.util.concurrent.CopyOnWriteArrayList<>();

    private final long startTime = System.currentTimeMillis() / 1000;
    /** follower to (followed to the time, in seconds, of the follow). */
    private final Map<Long, Map<Long, Long>> follows = new LinkedHashMap<>();
    /** The course SDK's account token given to each user. */
    private final Map<Long, String> courseTokens = new LinkedHashMap<>();

    private void registerSocial(StubServer server) {
        for (long[] follow : FOLLOWS) {
            follows.computeIfAbsent(follow[0], k -> new LinkedHashMap<>()).put(follow[1], startTime - follow[2] * 3600);
        }
        server.handle("/v1/user_relation/follow", this::follow);
        server.handle("/v1/user_relation/follow_list", request -> ok(relationList(request, false)));
        server.handle("/v1/user_relation/fans_list", request -> ok(relationList(request, true)));
        server.handle("/v1/user_interaction/get_praise_list", request -> ok(reactionList(request, false)));
        server.handle("/v1/user_interaction/get_comment_list", request -> ok(reactionList(request, true)));
        server.handle("/v1/dynamic/list", request -> ok(dynamicList(request)));
        server.handle("/v1/song/follow_opus_list", request -> ok(followedWorks(request)));
        server.handle("/v1/song/same_city", request -> ok(sameProvinceWorks(request)));
        server.handle("/v1/user/new_msg", this::newFollowedWorks);
        server.handle("/v1/user/my_likes", request -> ok(likedVideos(server, request)));
        server.handle("/v1/third/blh_access_token", this::courseToken);
        server.handle("/v1/kid_user/report", request -> {
            REPORTED_KIDS.add(longParam(params(request), "user_id", 0));
            return ok(null);
        });
    }

    /** The values a name has in the query as sent, in order (the signing client adds its own kugou_id after the call's). */
    private static List<String> queryValues(StubServer.Request request, String name) {
        List<String> values = new ArrayList<>();
        for (String pair : request.rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                values.add(java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** The user a profile or list is of: the call's own kugou_id, the first one sent. */
    private static long subject(StubServer.Request request) {
        List<String> ids = queryValues(request, "kugou_id");
        try {
            return ids.isEmpty() ? 0 : Long.parseLong(ids.get(0));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The signed-in user asking: the signing client's kugou_id (the last one sent), else the userid given; 0 for none. */
    private static long viewer(StubServer.Request request) {
        List<String> ids = queryValues(request, "kugou_id");
        try {
            return Long.parseLong(ids.get(ids.size() - 1));
        } catch (RuntimeException e) {
            return longParam(params(request), "userid", 0);
        }
    }

    private static Object[] kid(long userId) {
        for (Object[] kid : KIDS) {
            if ((Long) kid[0] == userId) {
                return kid;
            }
        }
        return null;
    }

    private static String province(long userId) {
        Object[] kid = kid(userId);
        return kid == null ? LOCAL_PROVINCE : (String) kid[2];
    }

    private synchronized boolean follows(long follower, long followed) {
        return follows.getOrDefault(follower, java.util.Collections.emptyMap()).containsKey(followed);
    }

    /** The users who follow userId, to the time they did. */
    private synchronized Map<Long, Long> fans(long userId) {
        Map<Long, Long> fans = new LinkedHashMap<>();
        for (Map.Entry<Long, Map<Long, Long>> entry : follows.entrySet()) {
            if (entry.getValue().containsKey(userId)) {
                fans.put(entry.getKey(), entry.getValue().get(userId));
            }
        }
        for (long fan : circleRelations(userId, "fans")) {
            fans.putIfAbsent(fan, startTime);
        }
        return fans;
    }

    /** Whom userId follows, to the time they did: those kept here, and a circle user's follows there (since the server started). */
    private synchronized Map<Long, Long> followed(long userId) {
        Map<Long, Long> followed = new LinkedHashMap<>(follows.getOrDefault(userId, java.util.Collections.emptyMap()));
        for (long user : circleRelations(userId, "follows")) {
            followed.putIfAbsent(user, startTime);
        }
        return followed;
    }

    /** A user as the lists show one: id, name (an account's nickname for a user not held), avatar, followed by the viewer. */
    private JsonObject userInfo(long userId, long viewer) {
        Object[] kid = kid(userId);
        JsonObject user = new JsonObject();
        user.addProperty("userid", userId);
        user.addProperty("nickname", kid != null ? (String) kid[1] : circleName(userId));
        user.addProperty("avatar", "/avatar/" + userId + ".png");
        user.addProperty("is_follow", follows(viewer, userId) ? 1 : 0);
        return user;
    }

    /** The viewer follows (is_follow 1) or no longer follows (0) follow_id; refused when signed out or for oneself. */
    private synchronized StubServer.Response follow(StubServer.Request request) {
        Map<String, String> params = params(request);
        long user = viewer(request);
        long followed = longParam(params, "follow_id", 0);
        if (user <= 0) {
            return fail(20018, "请先登录");
        }
        if (followed <= 0 || followed == user) {
            return fail(20001, "不能关注该用户");
        }
        Map<Long, Long> followedByUser = follows.computeIfAbsent(user, k -> new LinkedHashMap<>());
        if (intParam(params, "is_follow", 1) == 1) {
            followedByUser.putIfAbsent(followed, System.currentTimeMillis() / 1000);
        } else {
            followedByUser.remove(followed);
        }
        return ok(null);
    }

    /** Whom the subject follows (or, for fans, who follows the subject), latest first, pagesize a page. */
    private synchronized JsonObject relationList(StubServer.Request request, boolean fans) {
        Map<String, String> params = params(request);
        long subject = subject(request);
        long viewer = viewer(request);
        List<Map.Entry<Long, Long>> users = new ArrayList<>(
                (fans ? fans(subject) : followed(subject)).entrySet());
        users.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Long> entry : page(users, params, "pagesize")) {
            JsonObject row = new JsonObject();
            row.add("user_info", userInfo(entry.getKey(), viewer));
            row.addProperty("follow_time", entry.getValue() * 1000);
            row.addProperty("is_follow", follows(viewer, entry.getKey()) ? 1 : 0);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", users.size());
        data.add("list", list);
        return data;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> params, String sizeName) {
        int page = Math.max(1, intParam(params, "page", 1));
        int size = Math.max(1, intParam(params, sizeName, 20));
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    private long workTime(long[] work) {
        return startTime - work[4] * 3600;
    }

    /** A work's time: a published work's (WORKS), else the held works' day. */
    private long timeOf(int id) {
        for (long[] work : WORKS) {
            if (work[0] == id) {
                return workTime(work);
            }
        }
        return WORKS_TIME;
    }

    /** A work's praises as its page counts them: its likers, the signed-in kid once, by a like made here. */
    private int praiseNum(Object[] work, String kind, String signedIn) {
        List<Object[]> likers = praisers(work);
        boolean praiser = likers.stream().anyMatch(user -> String.valueOf(user[0]).equals(signedIn));
        return likers.size() - (praiser ? 1 : 0) + (likes(work, kind, signedIn) ? 1 : 0);
    }

    private static int commentCount(long workId) {
        int count = 0;
        for (Object[] comment : COMMENTS) {
            count += (Long) comment[0] == workId ? 1 : 0;
        }
        return count;
    }

    /** A work's comments: the held ones and those kept for its praise id (kind_id). */
    private int keptComments(long workId, String kind) {
        return commentCount(workId) + workComments.getOrDefault(kind + "_" + workId, new ArrayList<>()).size();
    }

    /** Who praised a work: the likers that its page lists (none once it is deleted). */
    private List<Object[]> praisersOf(long[] work) {
        Object[] held = work((int) work[0], work[3] == 3 ? "read" : "sing");
        return held == null ? new ArrayList<>() : praisers(held);
    }

    /** A listed work's score, as its page gives it (none once it is deleted). */
    private int scoreOf(long[] work) {
        Object[] held = work((int) work[0], work[3] == 3 ? "read" : "sing");
        return held == null ? 0 : score(held, work[3] == 3 ? "read" : "sing");
    }

    /** A work as the sing lists show it: its author, its own info (with the viewer's praise) and its song. */
    private JsonObject workItem(long[] work, long viewer) {
        JsonObject info = new JsonObject();
        info.addProperty("id", work[0]);
        info.addProperty("audio_file", stored("/" + (work[3] == 3 ? "read" : "sing") + "/" + work[0] + ".m4a"));
        info.addProperty("praise_id", (work[3] == 3 ? "read_" : "sing_") + work[0]);
        info.addProperty("report_id", "work_" + work[0]);
        info.addProperty("system_score", scoreOf(work));
        info.addProperty("complete_time", workTime(work));
        List<Object[]> praisers = praisersOf(work);
        Object[] held = work((int) work[0], work[3] == 3 ? "read" : "sing");
        boolean liked = held != null && likes(held, work[3] == 3 ? "read" : "sing", String.valueOf(viewer));
        boolean praiser = praisers.stream().anyMatch(user -> ((Number) user[0]).longValue() == viewer);
        info.addProperty("praise_num", praisers.size() - (praiser ? 1 : 0) + (liked ? 1 : 0));
        info.addProperty("comment_num", keptComments(work[0], work[3] == 3 ? "read" : "sing"));
        info.addProperty("is_praise", liked ? 1 : 0);
        JsonObject area = new JsonObject();
        area.addProperty("province", province(work[1]));
        info.add("area_info", area);
        JsonObject item = new JsonObject();
        item.add("author_info", userInfo(work[1], viewer));
        item.add("info", info);
        item.add("song_info", songInfo(SING_WORKS[(int) work[2]]));
        return item;
    }

    /** The works that pass a test, latest first, a page of 20. */
    private JsonObject workPage(Map<String, String> params, java.util.function.Predicate<long[]> test, long viewer) {
        List<long[]> works = new ArrayList<>();
        for (long[] work : WORKS) {
            if (test.test(work)) {
                works.add(work);
            }
        }
        works.sort((a, b) -> Long.compare(a[4], b[4]));
        JsonArray list = new JsonArray();
        for (long[] work : page(works, params, "pagesize")) {
            list.add(workItem(work, viewer));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", works.size());
        data.add("list", list);
        return data;
    }

    /** The sung works of the users the viewer follows (the sing tab's 关注). */
    private synchronized JsonObject followedWorks(StubServer.Request request) {
        long viewer = viewer(request);
        return workPage(params(request), work -> work[3] == 2 && follows(viewer, work[1]), viewer);
    }

    /** The sung works published from the viewer's province (this machine's when the viewer is not held), but the viewer's own (the sing tab's 同城作品). */
    private synchronized JsonObject sameProvinceWorks(StubServer.Request request) {
        long viewer = viewer(request);
        String province = province(viewer);
        return workPage(params(request), work -> work[3] == 2 && work[1] != viewer && province(work[1]).equals(province), viewer);
    }

    /** How many works of the users the viewer follows came out in the last day. */
    private synchronized StubServer.Response newFollowedWorks(StubServer.Request request) {
        long viewer = viewer(request);
        int count = 0;
        for (long[] work : WORKS) {
            count += follows(viewer, work[1]) && work[4] < 24 ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("follow_song", count);
        return ok(data);
    }

    /** The subject's works as dynamics (kugou_id), latest first, pagesize a page; a deleted work is gone. */
    private synchronized JsonObject dynamicList(StubServer.Request request) {
        Map<String, String> params = params(request);
        long subject = longParam(params, "kugou_id", 0);
        long viewer = longParam(params, "userid", 0);
        JsonObject page = workPage(params, work -> work[1] == subject
                && !deletedWorks.contains((work[3] == 3 ? "read:" : "sing:") + work[0]), viewer);
        JsonArray list = new JsonArray();
        for (JsonElement element : page.getAsJsonArray("list")) {
            JsonObject work = element.getAsJsonObject();
            JsonObject info = work.getAsJsonObject("info");
            int id = info.get("id").getAsInt();
            info.addProperty("works_id", id);
            info.addProperty("dynamic_id", id);
            info.addProperty("dynamic_time", info.get("complete_time").getAsLong());
            info.addProperty("song_id", work.getAsJsonObject("song_info").get("song_id").getAsInt());
            for (long[] held : WORKS) {
                if (held[0] == id) {
                    info.addProperty("type", held[3]);
                }
            }
            work.remove("author_info");
            list.add(work);
        }
        page.add("list", list);
        return page;
    }

    /** A user's name as the music circle holds it, the account's nickname for a user it doesn't hold. */
    private String circleName(long userId) {
        JsonObject user = circleUser(userId);
        return user != null ? user.get("nickName").getAsString() : AccountEndpoints.nickname(userId);
    }

    /** A user's info as the music circle holds it, null for a user it doesn't hold. */
    private JsonObject circleUser(long userId) {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("userid", String.valueOf(userId));
        try {
            StubServer.Response info = server.answer(new StubServer.Request("GET", "/v1/user/info", query, new byte[0]));
            JsonObject reply = JsonParser.parseString(new String(info.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            return reply.get("status").getAsInt() == 1 ? reply.getAsJsonObject("data") : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The users in a circle user's relations of the type (follows, fans) as the music circle holds them; none for another user. */
    private List<Long> circleRelations(long userId, String type) {
        List<Long> users = new ArrayList<>();
        if (circleUser(userId) == null) {
            return users;
        }
        Map<String, String> query = new LinkedHashMap<>();
        query.put("userid", String.valueOf(userId));
        query.put("type", type);
        try {
            StubServer.Response relations = server.answer(new StubServer.Request("GET", "/v1/user/relations", query, new byte[0]));
            JsonObject reply = JsonParser.parseString(new String(relations.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement user : reply.getAsJsonObject("data").getAsJsonArray("list")) {
                users.add(user.getAsJsonObject().get("userid").getAsLong());
            }
        } catch (Exception e) {
            return users;
        }
        return users;
    }

    /** The praises (each work's likers, as its page lists them) or comments that the viewer's works got, latest first, pagesize a page. */
    private JsonObject reactionList(StubServer.Request request, boolean comments) {
        long viewer = viewer(request);
        List<JsonObject> rows = new ArrayList<>();
        for (long[] work : WORKS) {
            if (work[1] != viewer) {
                continue;
            }
            List<Object[]> from = new ArrayList<>();
            if (comments) {
                for (Object[] comment : COMMENTS) {
                    if ((Long) comment[0] == work[0]) {
                        from.add(new Object[]{comment[1], (startTime - (Long) comment[2] * 3600) * 1000, comment[3]});
                    }
                }
            } else {
                List<Object[]> praisers = praisersOf(work);
                for (int i = 0; i < praisers.size(); i++) {
                    from.add(new Object[]{((Number) praisers.get(i)[0]).longValue(), (WORKS_TIME + 86400L - 3600L * i) * 1000, null});
                }
            }
            for (Object[] reaction : from) {
                JsonObject info = new JsonObject();
                info.addProperty("id", work[0]);
                info.add(work[3] == 3 ? "read_info" : "song_info", songInfo(SING_WORKS[(int) work[2]]));
                JsonObject row = new JsonObject();
                row.add("user_info", userInfo((Long) reaction[0], viewer));
                row.addProperty("target", work[3]);
                row.addProperty(comments ? "comment_time" : "praise_time", (Long) reaction[1]);
                if (comments) {
                    row.addProperty("content", (String) reaction[2]);
                }
                row.add("info", info);
                rows.add(row);
            }
        }
        String time = comments ? "comment_time" : "praise_time";
        rows.sort((a, b) -> Long.compare(b.get(time).getAsLong(), a.get(time).getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject row : page(rows, params(request), "pagesize")) {
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("list", list);
        return data;
    }

    /**
     * The short videos that userid likes, as the short videos' own endpoint (LiveAndVideoEndpoints' recommended list) gives them
     * with the user's likes, size a page.
     */
    private static JsonObject likedVideos(StubServer server, StubServer.Request request) throws Exception {
        Map<String, String> params = params(request);
        long user = longParam(params, "userid", 0);
        Map<String, String> query = new LinkedHashMap<>();
        query.put("page", "1");
        query.put("size", "1000");
        query.put("kugou_id", String.valueOf(user));
        StubServer.Response videos = server.answer(new StubServer.Request("GET", "/v1/video/recommend_list", query, new byte[0]));
        List<JsonObject> liked = new ArrayList<>();
        if (videos.status == 200) {
            JsonObject reply = JsonParser.parseString(new String(videos.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement video : reply.getAsJsonObject("data").getAsJsonArray("list")) {
                if (video.getAsJsonObject().has("islike") && video.getAsJsonObject().get("islike").getAsBoolean()) {
                    JsonObject entry = new JsonObject();
                    entry.add("video", video);
                    liked.add(entry);
                }
            }
        }
        int size = Math.max(1, intParam(params, "size", 30));
        JsonArray list = new JsonArray();
        for (JsonObject entry : page(liked, params, "size")) {
            list.add(entry);
        }
        JsonObject data = new JsonObject();
        data.addProperty("hasNext", Math.max(1, intParam(params, "page", 1)) * size < liked.size());
        data.add("list", list);
        return data;
    }

    /**
     * The signed-in user's account token for the course SDK (a sign-in credential of another service: a plain one, the
     * same for the user each time); refused when signed out.
     */
    private synchronized StubServer.Response courseToken(StubServer.Request request) {
        long user = viewer(request);
        if (user <= 0) {
            return fail(20018, "请先登录");
        }
        JsonObject token = new JsonObject();
        token.addProperty("userId", "blh" + user);
        token.addProperty("clientId", "kids-app");
        token.addProperty("userToken", courseTokens.computeIfAbsent(user, k -> java.util.UUID.randomUUID().toString()));
        token.addProperty("expireTime", System.currentTimeMillis() / 1000 + 7 * 86400);
        return ok(token);
    }

    /** A profile's counts: works, fans, follows, praises got, whether the viewer follows the user, and the user's province. */
    private synchronized void socialCounts(long userId, long viewer, JsonObject profile) {
        int works = 0;
        int praises = 0;
        for (long[] work : WORKS) {
            if (work[1] == userId && !deletedWorks.contains((work[3] == 3 ? "read:" : "sing:") + work[0])) {
                works++;
                praises += praisersOf(work).size();
            }
        }
        profile.addProperty("dynamic_num", works);
        profile.addProperty("fans_num", fans(userId).size());
        profile.addProperty("follow_num", followed(userId).size());
        profile.addProperty("like_num", praises);
        profile.addProperty("is_follow", follows(viewer, userId));
        JsonObject area = new JsonObject();
        area.addProperty("province", province(userId));
        profile.add("area_info", area);
    }
    // ---- end of the kids' social side ----


    /** The PK season running now: season 7, open for a week from a day ago. */
    private static JsonObject pkRankInfo() {
        long now = System.currentTimeMillis() / 1000;
        JsonObject rank = new JsonObject();
        rank.addProperty("rank_id", PK_SEASON);
        rank.addProperty("rank_name", "Season " + PK_SEASON);
        rank.addProperty("start_time", now - 86400);
        rank.addProperty("end_time", now + 6 * 86400);
        rank.addProperty("server_time", now);
        rank.addProperty("active_user_count", PK_PLAYERS.length);
        rank.addProperty("match_waint_time", 5);
        rank.addProperty("game_start_time", "00:00"); // the hours of a day that PK is played in: all
        rank.addProperty("game_end_time", "24:00");
        return rank;
    }

    /** The songs that PK is sung on (PK_SONGS), pagesize a page. */
    private static JsonObject pkSongs(Map<String, String> params) {
        int page = Math.max(1, intParam(params, "page", 1));
        int size = Math.max(1, intParam(params, "pagesize", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < PK_SONGS.length && list.size() < size; i++) {
            int songId = 301 + i;
            JsonObject song = songInfo(new Object[]{songId, "/cover/pk" + songId + ".png", PK_SONGS[i]});
            song.addProperty("sing_num", 100 * (PK_SONGS.length - i));
            JsonObject accompany = new JsonObject();
            accompany.addProperty("song_id", songId);
            accompany.addProperty("hash", String.format("%032X", 0x1000 + songId));
            song.add("accompany", accompany);
            JsonObject climax = new JsonObject(); // the chorus that PK is sung on: its start and end, in ms
            climax.addProperty("start_time", "30000");
            climax.addProperty("end_time", "60000");
            climax.addProperty("timelength", "30000");
            song.getAsJsonObject("album_info").add("climax_info", climax);
            JsonObject quality = new JsonObject(); // its 128 quality's privilege: 0, no VIP bit, so everyone may hear it
            quality.addProperty("privilege", 0);
            JsonObject qualities = new JsonObject();
            qualities.add("128", quality);
            JsonObject copyright = new JsonObject();
            copyright.add("qualities", qualities);
            song.getAsJsonObject("album_info").add("copyright", copyright);
            list.add(song);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The season's players, most stars first, pagesize a page; another season has none. */
    private static JsonObject pkRanking(Map<String, String> params) {
        int page = Math.max(1, intParam(params, "page", 1));
        int size = Math.max(1, intParam(params, "pagesize", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; intParam(params, "rank_id", 0) == PK_SEASON && i < PK_PLAYERS.length && list.size() < size; i++) {
            list.add(pkPlayer(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** A user's place in the season: a held player's, or no stars and no place for anyone else. */
    private static JsonObject pkUserRank(Map<String, String> params) {
        for (int i = 0; i < PK_PLAYERS.length; i++) {
            if (String.valueOf(PK_PLAYERS[i][0]).equals(params.get("userid"))) {
                JsonObject rank = pkPlayer(i);
                rank.addProperty("userid", (Integer) PK_PLAYERS[i][0]);
                rank.addProperty("nick_name", (String) PK_PLAYERS[i][1]);
                rank.addProperty("rank_ranking", i + 1);
                return rank;
            }
        }
        JsonObject rank = new JsonObject();
        rank.addProperty("userid", intParam(params, "userid", 0));
        rank.addProperty("rank_level", 1);
        rank.addProperty("rank_level_name", "Bronze");
        rank.addProperty("upgrade_star_num", 3);
        return rank;
    }

    private static JsonObject pkPlayer(int i) {
        Object[] player = PK_PLAYERS[i];
        JsonObject ranking = new JsonObject();
        ranking.addProperty("user_id", (Integer) player[0]);
        ranking.addProperty("user_name", (String) player[1]);
        ranking.addProperty("user_avatar", "/avatar/" + player[0] + ".png");
        ranking.addProperty("star_num", (Integer) player[2]);
        ranking.addProperty("ranking", i + 1);
        ranking.addProperty("rank_level", 1 + (Integer) player[2] / 10);
        ranking.addProperty("rank_level_name", (Integer) player[2] >= 10 ? "Silver" : "Bronze");
        ranking.addProperty("level_star_num", (Integer) player[2] % 10);
        ranking.addProperty("upgrade_star_num", 10);
        return ranking;
    }

    /** The signed-in child's (kguid) recitations kept in the cloud: Lily's (9101) two read works with their scores, their audio stored. */
    private JsonArray reciteWorks(Map<String, String> params) {
        JsonArray list = new JsonArray();
        if (longParam(params, "kguid", 0) != 9101L) {
            return list;
        }
        String[] names = {"静夜思", "春晓"};
        String[] poets = {"李白", "孟浩然"};
        for (int i = 0; i < names.length; i++) {
            JsonObject work = new JsonObject();
            work.addProperty("id", 501 + i);
            work.addProperty("song_name", names[i]);
            work.addProperty("singername", poets[i]);
            work.addProperty("duration", 30 + i * 5);
            work.addProperty("score", 92 - i * 4);
            work.addProperty("imgurl", "/recite/cover" + (i + 1) + ".png");
            work.addProperty("audio_file", stored("/recite/work" + (i + 1) + ".mp3"));
            work.addProperty("check_status", 1);
            synchronized (this) {
                if (!deletedWorks.contains("recite:" + (501 + i))) {
                    list.add(work);
                }
            }
        }
        return list;
    }

    /** The comments on the kids' works, by work (childrenid), newest first. */
    private final Map<String, List<JsonObject>> workComments = new LinkedHashMap<>();

    /** A signed-in kid's (kugouid) comment on a work: kept, and answered with its id and time; an empty one is refused. */
    private synchronized StubServer.Response addWorkComment(StubServer.Request request) {
        JsonObject data = JsonParser.parseString(request.bodyText()).getAsJsonObject().getAsJsonObject("data");
        String work = request.query.getOrDefault("childrenid", "");
        String content = data != null && data.has("content") ? data.get("content").getAsString().trim() : "";
        long userId = longParam(request.query, "kugouid", 0);
        JsonObject reply = new JsonObject();
        if (work.isEmpty() || content.isEmpty() || userId <= 0) {
            reply.addProperty("status", 0);
            reply.addProperty("err_code", 20001);
            reply.addProperty("msg", "评论失败");
            return StubServer.Response.json(GSON.toJson(reply));
        }
        List<JsonObject> comments = workComments.computeIfAbsent(work, key -> new ArrayList<>());
        JsonObject comment = new JsonObject();
        comment.addProperty("addid", work + "#" + (comments.size() + 1));
        comment.addProperty("addtime", String.valueOf(System.currentTimeMillis() / 1000));
        comment.addProperty("special_id", work);
        comment.addProperty("userid", userId);
        comment.addProperty("content", content);
        comments.add(0, comment);
        reply.addProperty("status", 1);
        for (String field : new String[]{"addid", "addtime", "special_id"}) {
            reply.add(field, comment.get(field));
        }
        return StubServer.Response.json(GSON.toJson(reply));
    }

    private static StubServer.Response ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("errcode", 0);
        reply.addProperty("error", "");
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return StubServer.Response.json(GSON.toJson(reply));
    }

    private static StubServer.Response fail(int errcode, String error) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("errcode", errcode);
        reply.addProperty("error", error);
        return StubServer.Response.json(GSON.toJson(reply));
    }

    /** The request's parameters: the query, then the JSON or form body over it. */
    private static Map<String, String> params(StubServer.Request request) {
        Map<String, String> params = new LinkedHashMap<>(request.query);
        String body = request.bodyText().trim();
        if (body.startsWith("{")) {
            JsonObject object = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else if (!body.isEmpty()) {
            params.putAll(StubServer.parseQuery(body));
        }
        return params;
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static long longParam(Map<String, String> params, String name, long fallback) {
        try {
            return Long.parseLong(params.get(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private synchronized StubServer.Response babyInfo(StubServer.Request request) {
        long userId = longParam(params(request), "userid", 0);
        return ok(babies.get(userId));
    }

    /** Keeps the plain fields of the profile; the encrypted part stays with the app. */
    private synchronized StubServer.Response saveBaby(StubServer.Request request) {
        Map<String, String> params = params(request);
        long userId = longParam(params, "userid", longParam(params, "kguid", 0));
        JsonObject baby = babies.get(userId);
        if (baby == null) {
            baby = new JsonObject();
            baby.addProperty("id", babies.size() + 1);
            baby.addProperty("userid", userId);
            babies.put(userId, baby);
        }
        for (String key : new String[]{"nickname", "sex", "avatar", "school_name", "kid_school_name",
                "class_name", "class_code", "age_group"}) {
            if (params.containsKey(key)) {
                baby.addProperty(key, params.get(key));
            }
        }
        return ok(null);
    }

    private synchronized StubServer.Response deleteBaby(StubServer.Request request) {
        Map<String, String> params = params(request);
        int id = intParam(params, "id", -1);
        boolean removed = babies.values().removeIf(baby -> baby.get("id").getAsInt() == id);
        return removed ? ok(null) : fail(404, "no such baby");
    }

    /** Newest first, page_size a page (20 when not given), pages from 1. */
    private synchronized StubServer.Response diaryList(StubServer.Request request) {
        Map<String, String> params = params(request);
        int page = Math.max(1, intParam(params, "page", 1));
        int size = Math.max(1, intParam(params, "page_size", 20));
        List<JsonObject> diaries = diariesOf(params);
        JsonArray list = new JsonArray();
        for (int i = diaries.size() - 1 - (page - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
            list.add(diaries.get(i));
        }
        return ok(list);
    }

    private List<JsonObject> diariesOf(Map<String, String> params) {
        return diaries.computeIfAbsent(longParam(params, "kguid", 0), kid -> new ArrayList<>());
    }

    private StubServer.Response diaryDefaults(StubServer.Request request) {
        int type = intParam(params(request), "type", 0);
        JsonObject info = new JsonObject();
        info.addProperty("image", "/diary/default_" + type + ".png");
        info.addProperty("title", type == 1 ? "Tell me about your day" : "Sing me a song");
        return ok(info);
    }

    private synchronized StubServer.Response saveDiary(StubServer.Request request) {
        Map<String, String> params = params(request);
        String voice = params.get("voice");
        if (voice == null || voice.isEmpty()) {
            return fail(20001, "voice is required");
        }
        JsonObject diary = new JsonObject();
        diary.addProperty("id", nextDiaryId++);
        diary.addProperty("text", params.getOrDefault("text", ""));
        diary.addProperty("voice", voice);
        diary.addProperty("duration", longParam(params, "duration", 0));
        diary.addProperty("publishtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        diariesOf(params).add(diary);
        return ok(diary);
    }

    private synchronized StubServer.Response deleteDiary(StubServer.Request request) {
        Map<String, String> params = params(request);
        int id = intParam(params, "id", -1);
        boolean removed = diariesOf(params).removeIf(diary -> diary.get("id").getAsInt() == id);
        return removed ? ok(null) : fail(404, "no such diary");
    }

    private static JsonObject singList() {
        JsonArray list = new JsonArray();
        for (Object[] work : SING_WORKS) {
            JsonObject item = new JsonObject();
            item.addProperty("workid", (Integer) work[0]);
            item.addProperty("cover", (String) work[1]);
            item.addProperty("title", (String) work[2]);
            item.addProperty("author", (String) work[3]);
            item.addProperty("join", (Integer) work[4]);
            item.addProperty("teacherid", (Integer) work[5]);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static JsonObject recommendList() {
        JsonArray list = new JsonArray();
        for (Object[] song : RECOMMENDED) {
            JsonObject item = new JsonObject();
            item.addProperty("songname", (String) song[0]);
            item.addProperty("singername", (String) song[1]);
            item.addProperty("songid", (Integer) song[2]);
            item.addProperty("mixsongid", (Integer) song[3]);
            item.addProperty("hash", (String) song[4]);
            item.addProperty("file_size", (Integer) song[5]);
            item.addProperty("filesize_320", 0);
            item.addProperty("extname", "mp3");
            item.addProperty("bitrate", (Integer) song[6]);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The collections of the asked resource_type, or all of them when none is asked. */
    private StubServer.Response reciteCollection(StubServer.Request request) {
        int type = intParam(params(request), "resource_type", 0);
        JsonArray lists = new JsonArray();
        for (Object[] collection : RECITE_COLLECTIONS) {
            if (type != 0 && type != 113 && type != (Integer) collection[0]) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("resource_type", (Integer) collection[0]);
            item.addProperty("resource_id", (String) collection[1]);
            item.addProperty("resource_name", (String) collection[2]);
            item.addProperty("resource_icon", (String) collection[3]);
            JsonObject extend = new JsonObject();
            extend.addProperty("global_specialid", (String) collection[4]);
            item.add("extend", extend);
            lists.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("lists", lists);
        return ok(data);
    }

    /** Three courses for the age group: the first done, the second going, the third not begun. */
    private StubServer.Response courseList(StubServer.Request request) {
        Map<String, String> params = params(request);
        int age = intParam(params, "age", 1);
        int type = intParam(params, "course_type", 1);
        String kind = type == 2 ? "Reading" : "Singing";
        JsonArray list = new JsonArray();
        int[] statuses = {1, 2, 3};
        for (int i = 0; i < statuses.length; i++) {
            JsonObject course = new JsonObject();
            course.addProperty("id", String.valueOf(age * 100 + type * 10 + i + 1));
            course.addProperty("course_name", kind + " lesson " + (i + 1));
            course.addProperty("desc", kind + " for age group " + age);
            course.addProperty("count", 5);
            course.addProperty("finish_count", statuses[i] == 1 ? 5 : statuses[i] == 2 ? 2 : 0);
            course.addProperty("gold", 10);
            course.addProperty("image", "/course/" + kind.toLowerCase(Locale.US) + (i + 1) + ".png");
            course.addProperty("status", statuses[i]);
            list.add(course);
        }
        JsonObject data = new JsonObject();
        data.addProperty("finish_course_count", 1);
        data.addProperty("finish_song_count", 7);
        data.add("list", list);
        return ok(data);
    }

    /** The zone's banner module: the course pages' banners (web pages, resource type 115), of which the server holds none. */
    private StubServer.Response zoneHome(StubServer.Request request) {
        int zone = intParam(params(request), "zone", 0);
        JsonArray items = new JsonArray();
        JsonObject module = new JsonObject();
        module.addProperty("id", zone);
        module.add("items", items);
        JsonArray modules = new JsonArray();
        modules.add(module);
        JsonObject data = new JsonObject();
        data.add("module", modules);
        return ok(data);
    }

    /** result 1 while the point of that type is unread (a new weekly report), 0 once clicked. */
    private synchronized StubServer.Response redPointStatus(StubServer.Request request) {
        int type = intParam(params(request), "point_type", 1);
        JsonObject data = new JsonObject();
        data.addProperty("result", redPoints.getOrDefault(type, true) ? 1 : 0);
        return ok(data);
    }

    private synchronized StubServer.Response clickRedPoint(StubServer.Request request) {
        redPoints.put(intParam(params(request), "point_type", 1), false);
        return ok(null);
    }

    private synchronized StubServer.Response childProfile(StubServer.Request request) {
        long userId = subject(request);
        JsonObject baby = babies.get(userId);
        JsonObject info = new JsonObject();
        info.addProperty("nick_name", baby != null && baby.has("nickname") ? baby.get("nickname").getAsString()
                : kid(userId) != null ? (String) kid(userId)[1] : circleName(userId));
        info.addProperty("user_avatar", baby != null && baby.has("avatar") ? baby.get("avatar").getAsString() : "");
        info.addProperty("sex", baby != null && baby.has("sex") ? baby.get("sex").getAsInt() : 0);
        info.addProperty("school_name", "");
        info.addProperty("is_new", baby == null ? 1 : 0);
        info.addProperty("is_teacher", 0);
        info.addProperty("is_vip", 0);
        info.addProperty("favorite_num", 0);
        info.addProperty("video_num", 0);
        socialCounts(userId, viewer(request), info);
        return ok(info);
    }

    private static JsonArray gameList() {
        JsonArray list = new JsonArray();
        for (Object[] game : GAMES) {
            JsonObject item = new JsonObject();
            item.addProperty("gid", (Integer) game[0]);
            item.addProperty("game", (String) game[1]);
            item.addProperty("price", (Integer) game[2]);
            item.addProperty("thirdId", (Integer) game[3]);
            list.add(item);
        }
        return list;
    }

    /** Whether the hash is the audio of a song that the kids sing (SING_WORKS, by songInfo's hash): the fee query holds it. */
    public static boolean singsHash(String hash) {
        for (Object[] work : SING_WORKS) {
            if (String.format("%032X", (Integer) work[0]).equalsIgnoreCase(hash)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject songInfo(Object[] work) {
        JsonObject song = new JsonObject();
        song.addProperty("song_id", (Integer) work[0]);
        song.addProperty("song_name", (String) work[2]);
        song.addProperty("cover", (String) work[1]);
        // The recorded song that a work sings or reads: its name, singer and audio file's hash.
        JsonObject base = new JsonObject();
        base.addProperty("songname", (String) work[2]);
        base.addProperty("author_name", "Kids Choir");
        base.addProperty("audio_group_id", (Integer) work[0]);
        JsonObject audio = new JsonObject();
        audio.addProperty("hash", String.format("%032X", (Integer) work[0]));
        JsonObject album = new JsonObject();
        album.add("base", base);
        album.add("audio_info", audio);
        song.add("album_info", album);
        return song;
    }

    /** The kids' recommended sing or read works, one per song held, page_size a page (20 when not given), with the signed-in kid's praise. */
    private synchronized JsonObject recommendedWorks(StubServer.Request request, String kind) {
        Map<String, String> params = params(request);
        int page = Math.max(1, intParam(params, "page", 1));
        int size = Math.max(1, intParam(params, "page_size", 20));
        String viewer = String.valueOf(viewer(request));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < SING_WORKS.length && list.size() < size; i++) {
            Object[] work = SING_WORKS[i];
            Object[] held = work(5000 + (Integer) work[0], kind);
            if (held == null) {
                continue;
            }
            JsonObject author = new JsonObject();
            author.addProperty("userid", (Integer) work[5]);
            author.addProperty("nickname", (String) work[3]);
            author.addProperty("avatar", "/avatar/" + work[5] + ".png");
            JsonObject info = new JsonObject();
            info.addProperty("id", 5000 + (Integer) work[0]);
            info.addProperty("audio_file", stored("/" + kind + "/" + work[0] + ".m4a"));
            info.addProperty("system_score", score(held, kind));
            info.addProperty("praise_id", kind + "_" + held[0]);
            info.addProperty("report_id", kind + "_" + held[0]);
            info.addProperty("is_praise", likes(held, kind, viewer) ? 1 : 0);
            info.addProperty("praise_num", praiseNum(held, kind, viewer));
            info.addProperty("comment_num", keptComments(5000 + (Integer) work[0], kind));
            info.addProperty("complete_time", timeOf(5000 + (Integer) work[0]));
            JsonObject item = new JsonObject();
            item.add("author_info", author);
            item.add("info", info);
            item.add("song_info", songInfo(work));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The songs held, most sung first, page_size a page (none after the last). */
    private static JsonObject hotSongs(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (Object[] work : page(java.util.Arrays.asList(SING_WORKS), params, "page_size")) {
            JsonObject hot = new JsonObject();
            hot.addProperty("praise_num", (Integer) work[4] / 10);
            hot.addProperty("sing_num", (Integer) work[4]);
            JsonObject item = new JsonObject();
            item.addProperty("song_id", (Integer) work[0]);
            item.add("song_info", songInfo(work));
            item.add("hot_info", hot);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** A held work (a teacher's or a PK player's) is deleted once; an unknown or deleted one is refused. */
    private synchronized StubServer.Response deleteWork(StubServer.Request request, String kind) {
        int id = intParam(params(request), "id", -1);
        return work(id, kind) != null && deletedWorks.add(kind + ":" + id) ? ok(null) : fail(404, "no such work");
    }

    /** A new user gets the gift VIP once (has_gift_member 1); after that none is left (2). */
    private StubServer.Response giftState(StubServer.Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("has_gift_member", giftedUsers.add(String.valueOf(request.query.get("userid"))) ? 1 : 2);
        return ok(data);
    }
}
