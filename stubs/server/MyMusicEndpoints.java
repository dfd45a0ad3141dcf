/*
 * Stand-in for the storage service that my music's uploads go to: a user's song or album upload gets an
 * authorization for the bucket (its verify code is the md5 of the bucket's name), starts a multipart upload, sends
 * its parts, may ask how far it got, and completes it; a stored file's download address is asked by its name. It
 * keeps the uploads and the stored files for the life of the server. It also lists a user's music cloud: songs held
 * for the user, then the audio files that user uploaded. It finds the singers a UGC work may name, by name or all.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class MyMusicEndpoints implements StubServer.Endpoints {

    private static final AtomicInteger IDS = new AtomicInteger();
    /** The songs that the search finds: name, singer, hash, mix id, seconds. */
    private static final String[][] CATALOGUE = {
            {"小星星", "儿歌精选", "a1b2c3d4e5f60718293a4b5c6d7e8f90", "1001", "95"},
            {"两只老虎", "儿歌精选", "b1c2d3e4f5a60718293a4b5c6d7e8f91", "1002", "80"},
            {"小兔子乖乖", "童声合唱", "c1d2e3f4a5b60718293a4b5c6d7e8f92", "1003", "120"},
            {"拔萝卜", "童声合唱", "d1e2f3a4b5c60718293a4b5c6d7e8f93", "1004", "110"},
    };
    private static final Set<String> AUTHORIZATIONS = ConcurrentHashMap.newKeySet();
    /** upload_id -> the parts received so far, in order. */
    private static final Map<String, Upload> UPLOADS = new ConcurrentHashMap<>();
    /** filename -> the stored file. */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private static final class Upload {
        final String filename;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int parts;

        Upload(String filename) {
            this.filename = filename;
        }
    }

    /** MV video id -> its tag: id, parent id, name. */
    private static final Map<String, String[]> MV_TAGS = Map.of(
            "5001", new String[]{"76", "0", "儿歌"},
            "5002", new String[]{"731", "730", "动画"},
            "5003", new String[]{"900", "0", "演唱会"});

    /** user id -> the catalogue's songs (their indexes) that the user keeps in the music cloud. */
    private static final Map<String, int[]> CLOUD_SONGS = Map.of("20001", new int[]{1, 3});
    /** user id -> the songs that user uploaded (hash, file name, size), in the order they were completed. */
    private static final Map<String, java.util.List<String[]>> CLOUD_UPLOADS = new ConcurrentHashMap<>();

    static final String PC_MID = "pc-0001";
    static final String IMPORTABLE_LIST_ID = "2001";
    /** user id -> the songs of that user's computer's default list. */
    private static final Map<String, java.util.List<String[]>> PC_LISTS = new ConcurrentHashMap<>();

    private static java.util.List<String[]> pcList(String user) {
        return PC_LISTS.computeIfAbsent(user,
                u -> java.util.Collections.synchronizedList(new java.util.ArrayList<>(java.util.Arrays.asList(CATALOGUE))));
    }

    /** Keeps the file in the storage under its name, unless one of that name is stored. */
    public static void store(String filename, byte[] data) {
        FILES.putIfAbsent(filename, data);
    }

    /** The stored file of that name, or null. */
    public static byte[] storedFile(String filename) {
        return FILES.get(filename);
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static StubServer.Response fail(int errorCode) {
        return StubServer.Response.json("{\"status\":0,\"error_code\":" + errorCode + "}");
    }

    private static String progress(Upload upload) {
        return "{\"status\":1,\"error_code\":0,\"data\":{\"partnumber\":" + upload.parts + ",\"total_length\":"
                + upload.bytes.size() + "}}";
    }

    /** user id -> the singers that user follows: id, name, fans, follow time. */
    private static final Map<String, String[][]> FOLLOWED_SINGERS = Map.of(
            "20001", new String[][]{{"3060", "童声合唱 (合唱团)", "1200", "1700000000"}, {"3061", "儿歌精选", "800", "1700000100"}});

    /** The singers that a UGC work may name: the select page's search and the classification page's list. */
    private static final String[] UGC_SINGERS = {"儿歌精选", "童声合唱", "小蓓蕾组合", "童声独唱", "月亮姐姐"};

    @Override
    public void register(StubServer server) {
        // The UGC singer pages: the singers whose name holds the keyword, and all of them to pick from.
        server.handle("/v1/search/singer", req -> {
            String keyword = req.query.getOrDefault("keyword", "");
            java.util.List<String> found = new java.util.ArrayList<>();
            for (String singer : UGC_SINGERS) {
                if (!keyword.isEmpty() && singer.contains(keyword)) {
                    found.add("{\"singername\":\"" + singer + "\"}");
                }
            }
            return StubServer.Response.json("{\"status\":1,\"data\":{\"info\":[" + String.join(",", found) + "]}}");
        });
        server.handle("/v1/singer/list", req -> {
            java.util.List<String> all = new java.util.ArrayList<>();
            for (String singer : UGC_SINGERS) {
                all.add("{\"name\":\"" + singer + "\"}");
            }
            return StubServer.Response.json("{\"status\":1,\"data\":{\"info\":[" + String.join(",", all) + "]}}");
        });
        // The AI page's songs: for mode 1 (what the user heard lately) the whole catalogue, else the catalogue's songs
        // that the playlist (list 1 holds the first two, list 2 all) does not hold yet.
        server.handle("/v1/rec/songs", req -> {
            String list = req.query.getOrDefault("listid", "0");
            int skip = "1".equals(req.query.get("recmode")) ? 0 : "1".equals(list) ? 2 : "2".equals(list) ? CATALOGUE.length : 0;
            java.util.List<String> songs = new java.util.ArrayList<>();
            for (int i = skip; i < CATALOGUE.length; i++) {
                String[] song = CATALOGUE[i];
                songs.add("{\"songname\":\"" + song[0] + "\",\"singername\":\"" + song[1] + "\",\"hash\":\""
                        + song[2] + "\",\"mixsongid\":" + song[3] + ",\"duration\":" + song[4] + "}");
            }
            return StubServer.Response.json("{\"status\":1,\"error_code\":0,\"data\":{\"info\":["
                    + String.join(",", songs) + "]}}");
        });
        server.handle("/v1/rec/exposure", req -> StubServer.Response.json("{\"status\":1,\"error_code\":0}"));
        server.handle("/v1/get_ta_singerlist/", req -> {
            org.json.JSONObject body = new org.json.JSONObject(req.bodyText());
            if (req.query.get("signature") == null || body.optString("p").isEmpty()) {
                return StubServer.Response.json("{\"status\":0,\"error_code\":20001}");
            }
            StringBuilder list = new StringBuilder();
            for (String[] singer : FOLLOWED_SINGERS.getOrDefault(body.optString("t_userid"), new String[0][])) {
                list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(singer[0]).append(",\"name\":\"")
                        .append(singer[1]).append("\",\"img\":\"\",\"fansnum\":").append(singer[2])
                        .append(",\"followtime\":").append(singer[3]).append(",\"userid\":").append(body.optString("t_userid")).append("}");
            }
            return StubServer.Response.json("{\"status\":1,\"data\":{\"data\":{\"singerlist\":[" + list + "]}}}");
        });
        server.handle("/v1/upload/auth/", req -> {
            String bucket = req.query.get("bucket");
            if (bucket == null || req.query.get("filename") == null
                    || !md5(bucket.getBytes(StandardCharsets.UTF_8)).equals(req.query.get("buVerifyCode"))) {
                return fail(30001);
            }
            String authorization = "auth-" + IDS.incrementAndGet();
            AUTHORIZATIONS.add(authorization);
            return StubServer.Response.json("{\"status\":1,\"error_code\":0,\"data\":{\"authorization\":\""
                    + authorization + "\"}}");
        });
        server.handle("/v3/multipart/initiate/", req -> {
            String filename = req.query.get("filename");
            if (filename == null || !AUTHORIZATIONS.contains(req.query.get("authorization"))) {
                return fail(10002);
            }
            if (FILES.containsKey(filename)) {
                return StubServer.Response.json("{\"status\":1,\"error_code\":0,\"data\":{\"xbssfilename\":\""
                        + filename + "\"}}");
            }
            String uploadId = "upload-" + IDS.incrementAndGet();
            UPLOADS.put(uploadId, new Upload(filename));
            return StubServer.Response.json("{\"status\":1,\"error_code\":0,\"data\":{\"upload_id\":\"" + uploadId
                    + "\",\"external_host\":\"127.0.0.1\"}}");
        });
        server.handle("/v3/multipart/upload/", req -> {
            Upload upload = UPLOADS.get(String.valueOf(req.query.get("upload_id")));
            if (upload == null) {
                return fail(10000);
            }
            synchronized (upload) {
                int part = Integer.parseInt(req.query.getOrDefault("partnumber", "0"));
                if (part != upload.parts + 1) {
                    return fail(10001);
                }
                upload.bytes.write(req.body);
                upload.parts = part;
                return StubServer.Response.json(progress(upload));
            }
        });
        server.handle("/v2/multipart/query/partnumber/", req -> {
            Upload upload = UPLOADS.get(String.valueOf(req.query.get("upload_id")));
            return upload == null ? fail(10000) : StubServer.Response.json(progress(upload));
        });
        server.handle("/v3/multipart/complete/", req -> {
            Upload upload = UPLOADS.get(String.valueOf(req.query.get("upload_id")));
            if (upload == null) {
                return fail(10000);
            }
            byte[] data = upload.bytes.toByteArray();
            String md5 = req.query.get("md5");
            if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(md5(data))) {
                return fail(10003);
            }
            UPLOADS.remove(req.query.get("upload_id"));
            FILES.put(upload.filename, data);
            // A signed-in user's audio upload goes to that user's music cloud, under its md5 (the song file's hash).
            String user = req.query.get("userid");
            if (user != null && "1".equals(req.query.get("is_audio"))) {
                CLOUD_UPLOADS.computeIfAbsent(user, u -> new java.util.concurrent.CopyOnWriteArrayList<>())
                        .add(new String[]{md5(data), upload.filename, String.valueOf(data.length)});
            }
            return StubServer.Response.json("{\"status\":1,\"error_code\":0,\"data\":{\"xbssfilename\":\""
                    + upload.filename + "\"}}");
        });
        server.handle("/query/download/url/", req -> {
            String filename = req.query.get("filename");
            if (filename == null || !FILES.containsKey(filename)) {
                return fail(10004);
            }
            return StubServer.Response.json("{\"status\":1,\"error_code\":0,\"data\":{\"url\":\"" + server.baseUrl()
                    + "/ugc/file?filename=" + filename + "\"}}");
        });
        server.handle("/ugc/file", req -> {
            byte[] data = FILES.get(String.valueOf(req.query.get("filename")));
            return data == null ? new StubServer.Response(404, "text/plain", new byte[0])
                    : new StubServer.Response(200, "application/octet-stream", data);
        });
        // Song search (adding songs to a playlist): the songs of the catalogue below whose name or singer holds the
        // keyword, a page at a time.
        server.handle("/v3/search/song", req -> {
            String keyword = req.query.getOrDefault("keyword", "");
            int page = Math.max(1, Integer.parseInt(req.query.getOrDefault("page", "1")));
            int size = Math.max(1, Integer.parseInt(req.query.getOrDefault("pagesize", "30")));
            java.util.List<String> found = new java.util.ArrayList<>();
            for (String[] song : CATALOGUE) {
                if (!keyword.isEmpty() && (song[0].contains(keyword) || song[1].contains(keyword))) {
                    found.add("{\"songname\":\"" + song[0] + "\",\"singername\":\"" + song[1] + "\",\"hash\":\""
                            + song[2] + "\",\"mixsongid\":" + song[3] + ",\"duration\":" + song[4]
                            + ",\"privilege\":0,\"status\":1}");
                }
            }
            int from = Math.min(found.size(), (page - 1) * size);
            int to = Math.min(found.size(), from + size);
            return StubServer.Response.json("{\"status\":1,\"data\":{\"total\":" + found.size() + ",\"info\":["
                    + String.join(",", found.subList(from, to)) + "]}}");
        });
        // A page of a user's cloud playlist (recently played lists): list 1 (the favourites) holds the catalogue's
        // first two songs, list 2 all of it; another list was deleted (30203). Status 144 answers the songs.
        server.handle("/v1/playlist/songs", req -> {
            String list = req.query.getOrDefault("listid", "0");
            int count = "1".equals(list) ? 2 : "2".equals(list) ? CATALOGUE.length : -1;
            if (count < 0) {
                return StubServer.Response.json("{\"status\":30203}");
            }
            int page = Math.max(1, Integer.parseInt(req.query.getOrDefault("page", "1")));
            int size = Math.max(1, Integer.parseInt(req.query.getOrDefault("pagesize", "100")));
            java.util.List<String> songs = new java.util.ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(count, page * size); i++) {
                String[] song = CATALOGUE[i];
                songs.add("{\"songname\":\"" + song[0] + "\",\"singername\":\"" + song[1] + "\",\"hash\":\""
                        + song[2] + "\",\"mixsongid\":" + song[3] + ",\"duration\":" + song[4] + "}");
            }
            return StubServer.Response.json("{\"status\":144,\"data\":{\"total\":" + count + ",\"info\":["
                    + String.join(",", songs) + "]}}");
        });
        // The computers whose default list the cloud keeps (one a user: its list starts as the catalogue), their
        // songs, and deleting songs (by hash) from a computer's list.
        server.handle("/v1/pc/devices", req -> StubServer.Response.json("{\"status\":1,\"data\":{\"info\":[{\"mid\":\""
                + PC_MID + "\",\"name\":\"家里的电脑\",\"type\":1,\"update_time\":1765900000000}]}}"));
        server.handle("/v1/pc/songs", req -> {
            if (!PC_MID.equals(req.query.get("mid"))) {
                return fail(20002);
            }
            java.util.List<String> songs = new java.util.ArrayList<>();
            for (String[] song : pcList(req.query.getOrDefault("userid", "0"))) {
                songs.add("{\"songname\":\"" + song[0] + "\",\"singername\":\"" + song[1] + "\",\"hash\":\""
                        + song[2] + "\",\"mixsongid\":" + song[3] + ",\"duration\":" + song[4] + "}");
            }
            return StubServer.Response.json("{\"status\":1,\"data\":{\"total\":" + songs.size() + ",\"info\":["
                    + String.join(",", songs) + "]}}");
        });
        // The playlist behind another app's share link (its "id" query names it): its name and songs, for the
        // import page. The lists held: 2001, the catalogue under "旅途歌单".
        server.handle("/v1/playlist/import", req -> {
            String link = req.query.getOrDefault("url", "");
            if (!link.contains("id=" + IMPORTABLE_LIST_ID)) {
                return fail(20010);
            }
            java.util.List<String> songs = new java.util.ArrayList<>();
            for (String[] song : CATALOGUE) {
                songs.add("{\"songname\":\"" + song[0] + "\",\"singername\":\"" + song[1] + "\",\"hash\":\""
                        + song[2] + "\",\"mixsongid\":" + song[3] + ",\"duration\":" + song[4] + "}");
            }
            return StubServer.Response.json("{\"status\":1,\"data\":{\"name\":\"旅途歌单\",\"info\":["
                    + String.join(",", songs) + "]}}");
        });
        server.handle("/v1/pc/songs/delete", req -> {
            if (!PC_MID.equals(req.query.get("mid"))) {
                return fail(20002);
            }
            java.util.List<String> hashes = java.util.Arrays.asList(req.query.getOrDefault("hashes", "").split(","));
            pcList(req.query.getOrDefault("userid", "0")).removeIf(song -> hashes.contains(song[2]));
            return StubServer.Response.json("{\"status\":1}");
        });
        // Whether a song (by its hash) is in the catalogue online.
        server.handle("/v1/song/match", req -> {
            String hash = req.query.getOrDefault("hash", "");
            boolean matched = false;
            for (String[] song : CATALOGUE) {
                matched |= song[2].equalsIgnoreCase(hash);
            }
            return StubServer.Response.json("{\"status\":1,\"data\":{\"matched\":" + (matched ? 1 : 0) + "}}");
        });

        // The base and tags of the MVs asked (video ids, comma separated); an unknown id answers nothing.
        server.handle("/v1/video/mv_info", req -> {
            StringBuilder data = new StringBuilder();
            for (String id : req.query.getOrDefault("ids", "").split(",")) {
                String[] tag = MV_TAGS.get(id.trim());
                if (tag == null) {
                    continue;
                }
                data.append(data.length() == 0 ? "" : ",").append("{\"base\":{\"video_id\":").append(id.trim())
                        .append("},\"tags\":[{\"id\":").append(tag[0]).append(",\"pid\":").append(tag[1])
                        .append(",\"name\":\"").append(tag[2]).append("\"}]}");
            }
            return StubServer.Response.json("{\"status\":1,\"data\":[" + data + "]}");
        });

        // A user's music cloud: the catalogue's songs that user keeps there (none for a user not held).
        server.handle("/v1/file/list", req -> {
            StringBuilder list = new StringBuilder();
            int fileId = 0;
            for (int index : CLOUD_SONGS.getOrDefault(req.query.getOrDefault("userid", ""), new int[0])) {
                String[] song = CATALOGUE[index];
                list.append(list.length() == 0 ? "" : ",").append("{\"hash\":\"").append(song[2])
                        .append("\",\"mixId\":").append(song[3]).append(",\"cloudFileId\":").append(++fileId)
                        .append(",\"fileName\":\"").append(song[1]).append(" - ").append(song[0]).append(".mp3\"}");
            }
            for (String[] file : CLOUD_UPLOADS.getOrDefault(req.query.getOrDefault("userid", ""), java.util.List.of())) {
                list.append(list.length() == 0 ? "" : ",").append(new org.json.JSONObject().put("hash", file[0])
                        .put("cloudFileId", ++fileId).put("fileName", file[1]).put("fileSize", Long.parseLong(file[2])));
            }
            return StubServer.Response.json("{\"status\":1,\"data\":{\"list\":[" + list + "]}}");
        });
    }
}
