/*
 * Stand-in for the account server's avatar upload that the profile page sends (a multipart form
 * with userid, token, type and the image as "file"): it keeps each uploaded image, answers
 * {"status":1,"data":{"url":...}} with the address it serves the image at, and serves it there.
 * And the photo upload of the user centre: the upload info of a bucket (a token, where to send the
 * photo, the prefix of its address), the upload itself (a multipart form with the token, the type
 * and the photo as "file", answered with the name the photo is kept under) and the kept photos.
 * And the comments of a dynamic, page by page, from the comments held here for every dynamic (writers' ids from 1101).
 * And the music circle's suggested friends, six a page, from the users held here.
 * And the music circle's dynamics (its home page's tabs): all those held here and those posted since, or those of the
 * users every user follows and the viewer's own posts (each in the circle's comment module, circledycmt, keyed by its
 * id); each is also its tabs' card (writer, words, song, likes, plays): a held one shares a song of the catalogue, a
 * posted one none (the nearby tab lists no posted one: no place is held for it); the check of a dynamic
 * before it is posted (one with neither text nor picture is refused) and its post (a form with the user's id and its
 * text, kept here), and its deletion by the user who posted it.
 * And a user's videos on the user centre, from the videos held here (the same three for every user),
 * and a user's works (short videos), page by page, from the works held here (the same three for every user).
 * And a user's info on the user centre (the comment writers and suggested users held here: id and nickname).
 * And a user's talent info (the users held here who make audio programs, under their singer account) and a singer's
 * programs, page by page, from the programs held here.
 * And the comment service of the comments pages: the comments of an object (a comment module's code and the object's
 * hash or id), page by page with its hot comments, from the comments every object starts with here and those posted
 * since (with tid, the replies to that comment: its detail), and how many each object has; posting, replying, liking,
 * deleting one's own and reporting comments.
 * And a user's relations on the user centre (follows, fans, friends, visitors), from the users held here.
 * And the message service: a user's messages (the kids' messages every user has here, and the chats they sent or were
 * sent, as the message centre stores them), and the chat service, which keeps each text sent.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SocialEndpoints implements StubServer.Endpoints {

    /** The comments every dynamic has here: who wrote each, and what. */
    private static final String[][] DYNAMIC_COMMENTS = {
            {"Mia", "Lovely song"}, {"Leo", "On repeat all day"}, {"Ann", "Sing it again"}, {"Tom", "My kids love it"},
            {"Eva", "Great voice"}, {"Max", "Shared with friends"}, {"Zoe", "So calm"}, {"Sam", "Best of the week"},
            {"Ivy", "Nice chorus"}, {"Ben", "More like this"}, {"Kay", "Learned the words"}, {"Ray", "Thanks"}};

    /** The users the music circle suggests, ids from 1001 in this order. */
    private static final String[] KNOWN_USERS = {"Lily", "Jack", "Nora", "Owen", "Ruby", "Finn", "Cleo", "Hugo", "Iris"};

    /**
     * The music circle's dynamics held here: writer (the users above, from 1001), text, "1" when every user here follows the writer, and the song it
     * shares (name, singer, hash, mix id) with its likes and plays.
     */
    private static final String[][] MUSIC_ZONE_DYNAMICS = {
            {"Lily", "Sang the rain song today", "1", "两只老虎", "儿歌精选", "b1c2d3e4f5a60718293a4b5c6d7e8f91", "1002", "3", "12"},
            {"Jack", "Our class learned a new song", "0", "小兔子乖乖", "童声合唱", "c1d2e3f4a5b60718293a4b5c6d7e8f92", "1003", "1", "5"},
            {"Nora", "Bedtime tune on repeat", "1", "拔萝卜", "童声合唱", "d1e2f3a4b5c60718293a4b5c6d7e8f93", "1004", "0", "0"}};

    /** The dynamics users posted here, newest first: user id, text, time (seconds). */
    private final List<String[]> postedDynamics = new ArrayList<>();

    /** The videos every user has here. */
    private static final String[] USER_VIDEOS = {"Our song", "Dance along", "Bedtime tune"};

    /** The works every user has here: title, views, likes. */
    private static final Object[][] USER_OPUS = {{"Little star", 120, 8}, {"Rain song", 45, 3}, {"Happy feet", 9, 1}};

    /** The users who make audio programs here: user id, their singer id. */
    private static final long[][] PROGRAM_MAKERS = {{2001, 3001}};

    /** The programs held here: singer id, program id, name, popularity, episodes. */
    private static final Object[][] SINGER_PROGRAMS = {{3001, 801, "Bedtime stories", 1200, 12},
            {3001, 802, "Animal tales", 300, 5}, {3001, 803, "Sea songs", 90, 3}, {3001, 804, "Counting rhymes", 40, 8}};

    /** The kids' messages every user has here: title and text, sent an hour apart. */
    private static final String[][] KID_MESSAGES = {{"Welcome", "Glad you are here"}, {"New songs", "Ten new songs to sing"}};

    /** Each user's chat messages (JSON, as the message list answers them), the last id given out. */
    private final Map<String, List<String>> chats = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong chatIds = new java.util.concurrent.atomic.AtomicLong(1000);

    /**
     * A chat message as one side keeps it: the conversation is tagged by the other side's id; its type (0 a text,
     * else a card whose body is the content's JSON).
     */
    private static String chatJson(long msgid, long from, String other, long time, int type, String text) {
        return "{\"tag\":\"chat:" + other + "\",\"msgid\":" + msgid + ",\"uid\":" + from + ",\"addtime\":" + time
                + ",\"msgtype\":" + type + ",\"message\":" + json(text) + "}";
    }

    /** The uploaded images, by their index (the id in their address). */
    private final List<byte[]> avatars = new ArrayList<>();
    /** The tokens handed out, and the uploaded photos by their names. */
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();

    /** The comments every commented object starts with: writer id, writer, text, likes. */
    private static final Object[][] SEED_COMMENTS = {
            {2001L, "Mia", "Lovely song", 36}, {2002L, "Leo", "On repeat all day", 21}, {2003L, "Ann", "Sing it again", 3},
            {2004L, "Tom", "My kids love it", 8}, {2005L, "Eva", "Great voice", 1}};

    /** One comment held here. */
    private static final class HeldComment {
        final String id;
        final long userId;
        final String userName;
        final String text;
        final String replyTo;
        int likes;
        final Set<String> likers = ConcurrentHashMap.newKeySet();

        HeldComment(String id, long userId, String userName, String text, String replyTo, int likes) {
            this.id = id;
            this.userId = userId;
            this.userName = userName;
            this.text = text;
            this.replyTo = replyTo;
            this.likes = likes;
        }
    }

    /** The comments of each object (newest first), by "code/object"; and every comment by its id. */
    private final Map<String, List<HeldComment>> comments = new ConcurrentHashMap<>();
    private final Map<String, HeldComment> commentsById = new ConcurrentHashMap<>();
    private final List<String> reports = new ArrayList<>();

    private List<HeldComment> commentsOf(String code, String object) {
        return comments.computeIfAbsent(code + "/" + object, key -> {
            List<HeldComment> list = new ArrayList<>();
            for (int i = 0; i < SEED_COMMENTS.length; i++) {
                Object[] seed = SEED_COMMENTS[i];
                HeldComment comment = new HeldComment(key + "#" + (i + 1), (Long) seed[0], (String) seed[1],
                        (String) seed[2], null, (Integer) seed[3]);
                list.add(comment);
                commentsById.put(comment.id, comment);
            }
            return list;
        });
    }

    private static String objectOf(Map<String, String> params) {
        String id = params.getOrDefault("childrenid", "");
        return id.isEmpty() || "0".equals(id) ? params.getOrDefault("hash", "") : id;
    }

    private static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private String toJson(HeldComment c, String viewer) {
        HeldComment replied = c.replyTo == null ? null : commentsById.get(c.replyTo);
        String reply = replied == null ? "" : ",\"replyUserName\":" + json(replied.userName) + ",\"replyContent\":" + json(replied.text);
        return "{\"id\":" + json(c.id) + ",\"userId\":\"" + c.userId + "\",\"userName\":" + json(c.userName)
                + ",\"content\":{\"content\":" + json(c.text) + "}"
                + ",\"like\":{\"count\":" + c.likes + ",\"haslike\":" + c.likers.contains(viewer) + "}"
                + ",\"canDelReply\":" + String.valueOf(c.userId).equals(viewer) + reply + "}";
    }

    /** The fields of a url-encoded form. */
    static Map<String, String> urlForm(byte[] body) {
        Map<String, String> fields = new java.util.HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    @Override
    public void register(StubServer server) {
        server.handle("/v1/user/relations", req -> {
            // A user's follows, fans, friends and visitors among the users held here (inRelation).
            String type = req.query.getOrDefault("type", "");
            int user = heldIndex(req.query.getOrDefault("userid", ""));
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < KNOWN_USERS.length; i++) {
                if (inRelation(type, i, user)) {
                    list.append(list.length() == 0 ? "" : ",").append("{\"userid\":").append(1001 + i)
                            .append(",\"nickname\":").append(json(KNOWN_USERS[i])).append('}');
                }
            }
            return StubServer.Response.json("{\"status\":1,\"data\":{\"list\":[" + list + "]}}");
        });
        server.handle("/v1/msg/list", req -> {
            if (req.query.getOrDefault("userid", "0").equals("0")) {
                return StubServer.Response.json("{\"status\":0,\"error\":\"not signed in\"}");
            }
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < KID_MESSAGES.length; i++) {
                String body = "{\"title\":" + json(KID_MESSAGES[i][0]) + ",\"alert\":" + json(KID_MESSAGES[i][1]) + "}";
                list.append(i == 0 ? "" : ",").append("{\"tag\":\"kid_msg\",\"msgid\":").append(i + 1)
                        .append(",\"uid\":0,\"addtime\":").append(1700000000000L + i * 3600000L)
                        .append(",\"message\":").append(json(body)).append("}");
            }
            for (String chat : chats.getOrDefault(req.query.get("userid"), List.of())) {
                list.append(',').append(chat);
            }
            return StubServer.Response.json("{\"status\":1,\"data\":[" + list + "]}");
        });
        server.handle("/v1/chat/send", req -> {
            Map<String, String> form = urlForm(req.body);
            long from = Long.parseLong(form.getOrDefault("userid", "0"));
            String to = form.getOrDefault("touid", "0");
            String text = form.getOrDefault("content", "");
            int type = Integer.parseInt(form.getOrDefault("msgtype", "0"));
            if (from <= 0 || "0".equals(to) || text.trim().isEmpty()) {
                return StubServer.Response.json("{\"status\":0,\"error\":\"not sent\"}");
            }
            long id = chatIds.incrementAndGet();
            long time = System.currentTimeMillis();
            String sent = chatJson(id, from, to, time, type, text);
            chats.computeIfAbsent(String.valueOf(from), k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(sent);
            chats.computeIfAbsent(to, k -> new java.util.concurrent.CopyOnWriteArrayList<>())
                    .add(chatJson(id, from, String.valueOf(from), time, type, text));
            return StubServer.Response.json("{\"status\":1,\"data\":" + sent + "}");
        });
        server.handle("/v1/comment/list", req -> {
            String object = objectOf(req.query);
            if (object.isEmpty()) {
                return StubServer.Response.json("{\"status\":0,\"message\":\"no object\"}");
            }
            List<HeldComment> list = commentsOf(req.query.getOrDefault("code", ""), object);
            String replied = req.query.get("tid");
            if (replied != null) {
                // a comment's detail: the replies to it
                List<HeldComment> replies = new ArrayList<>();
                synchronized (list) {
                    for (HeldComment c : list) {
                        if (replied.equals(c.replyTo)) {
                            replies.add(c);
                        }
                    }
                }
                list = replies;
            }
            int page = Math.max(1, Integer.parseInt(req.query.getOrDefault("p", "1")));
            int size = Math.max(1, Integer.parseInt(req.query.getOrDefault("pagesize", "20")));
            String viewer = req.query.getOrDefault("userid", "");
            StringBuilder rows = new StringBuilder();
            StringBuilder hot = new StringBuilder();
            synchronized (list) {
                for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
                    rows.append(rows.length() == 0 ? "" : ",").append(toJson(list.get(i), viewer));
                }
                for (HeldComment c : list) {
                    if (page == 1 && c.likes >= 20) {
                        hot.append(hot.length() == 0 ? "" : ",").append(toJson(c, viewer));
                    }
                }
                return StubServer.Response.json("{\"status\":1,\"total\":\"" + list.size() + "\",\"list\":[" + rows
                        + "],\"hotList\":[" + hot + "]}");
            }
        });
        server.handle("/v1/comment/count", req -> {
            // each object's comments held here (under whichever comment module lists them), or those it starts with
            StringBuilder data = new StringBuilder();
            for (String id : req.query.getOrDefault("res_ids", "").split(",")) {
                int count = SEED_COMMENTS.length;
                for (Map.Entry<String, List<HeldComment>> held : comments.entrySet()) {
                    if (held.getKey().endsWith("/" + id)) {
                        count = held.getValue().size();
                    }
                }
                data.append(data.length() == 0 ? "" : ",").append("{\"res_id\":").append(json(id)).append(",\"count\":").append(count).append('}');
            }
            return StubServer.Response.json("{\"status\":1,\"data\":[" + data + "]}");
        });
        server.handle("/v1/comment/topic", req -> {
            // a topic (#keyword#): the comments on any object whose text carries its tag, newest first
            String keyword = req.query.getOrDefault("keyword", "").trim();
            if (keyword.isEmpty()) {
                return StubServer.Response.json("{\"status\":0,\"errcode\":60023,\"message\":\"no topic\"}");
            }
            List<HeldComment> tagged = new ArrayList<>();
            Set<Long> writers = new java.util.HashSet<>();
            for (List<HeldComment> list : comments.values()) {
                synchronized (list) {
                    for (HeldComment c : list) {
                        if (c.text.contains("#" + keyword + "#")) {
                            tagged.add(c);
                            writers.add(c.userId);
                        }
                    }
                }
            }
            int page = Math.max(1, Integer.parseInt(req.query.getOrDefault("p", "1")));
            int size = Math.max(1, Integer.parseInt(req.query.getOrDefault("pagesize", "20")));
            StringBuilder rows = new StringBuilder();
            for (int i = (page - 1) * size; i < Math.min(tagged.size(), page * size); i++) {
                rows.append(rows.length() == 0 ? "" : ",").append(toJson(tagged.get(i), req.query.getOrDefault("userid", "")));
            }
            return StubServer.Response.json("{\"status\":1,\"total\":\"" + tagged.size() + "\",\"data\":{\"childrenid\":"
                    + json("topic:" + keyword) + ",\"childrenname\":" + json(keyword) + ",\"subject_pic\":\"\",\"subject_desc\":\"\""
                    + ",\"cmt_count\":" + tagged.size() + ",\"view_count\":0,\"involve_count\":" + writers.size()
                    + "},\"list\":[" + rows + "]}");
        });
        server.handle("/v1/comment/add", req -> {
            Map<String, String> form = urlForm(req.body);
            String object = objectOf(form);
            String text = form.getOrDefault("content", "");
            long userId = Long.parseLong(form.getOrDefault("userid", "0"));
            if (object.isEmpty() || text.trim().isEmpty() || userId <= 0) {
                return StubServer.Response.json("{\"status\":0,\"message\":\"评论失败\"}");
            }
            List<HeldComment> list = commentsOf(form.getOrDefault("code", ""), object);
            HeldComment comment;
            synchronized (list) {
                comment = new HeldComment(form.get("code") + "/" + object + "#" + (list.size() + 1) + "u" + userId,
                        userId, form.getOrDefault("username", ""), text, form.get("tid"), 0);
                list.add(0, comment);
            }
            commentsById.put(comment.id, comment);
            return StubServer.Response.json("{\"status\":1,\"message\":\"\",\"data\":" + toJson(comment, String.valueOf(userId)) + "}");
        });
        server.handle("/v1/comment/like", req -> {
            Map<String, String> form = urlForm(req.body);
            HeldComment comment = commentsById.get(form.getOrDefault("cid", ""));
            String user = form.getOrDefault("userid", "");
            if (comment == null || user.isEmpty() || "0".equals(user)) {
                return StubServer.Response.json("{\"status\":0,\"message\":\"no comment\"}");
            }
            synchronized (comment) {
                boolean like = "like".equals(form.get("action"));
                if (like && comment.likers.add(user)) {
                    comment.likes++;
                } else if (!like && comment.likers.remove(user)) {
                    comment.likes--;
                }
                return StubServer.Response.json("{\"status\":1,\"count\":" + comment.likes + "}");
            }
        });
        server.handle("/v1/comment/delete", req -> {
            Map<String, String> form = urlForm(req.body);
            HeldComment comment = commentsById.get(form.getOrDefault("cid", ""));
            if (comment == null || !String.valueOf(comment.userId).equals(form.get("userid"))) {
                return StubServer.Response.json("{\"status\":0,\"message\":\"只能删除自己的评论\"}");
            }
            commentsById.remove(comment.id);
            for (List<HeldComment> list : comments.values()) {
                synchronized (list) {
                    list.remove(comment);
                }
            }
            return StubServer.Response.json("{\"status\":1,\"message\":\"删除评论成功\"}");
        });
        server.handle("/v1/comment/feedback", req -> {
            Map<String, String> form = urlForm(req.body);
            if (!commentsById.containsKey(form.getOrDefault("cid", ""))) {
                return StubServer.Response.json("{\"status\":0,\"message\":\"no comment\"}");
            }
            synchronized (reports) {
                reports.add(form.get("cid") + ":" + form.get("type") + ":" + form.get("userid"));
            }
            return StubServer.Response.json("{\"status\":1,\"message\":\"\"}");
        });
        server.handle("/v1/upload_avatar", req -> {
            byte[] image = filePart(req.body);
            if (image == null || image.length == 0) {
                return StubServer.Response.json("{\"status\":0,\"error\":\"no image\"}");
            }
            int id;
            synchronized (avatars) {
                avatars.add(image);
                id = avatars.size() - 1;
            }
            return StubServer.Response.json("{\"status\":1,\"data\":{\"url\":\"" + server.baseUrl() + "/v1/avatar?id=" + id + "\"}}");
        });
        server.handle("/v1/upload/info", req -> {
            String bucket = req.query.get("bucket");
            if (bucket == null || bucket.isEmpty()) {
                return StubServer.Response.json("{\"status\":0,\"error\":\"no bucket\"}");
            }
            String token = bucket + "-" + (tokens.size() + 1);
            tokens.add(token);
            return StubServer.Response.json("{\"status\":1,\"data\":{\"token\":\"" + token
                    + "\",\"upload_url\":\"https://upload.musicapp.example/v1/upload/photo\",\"url_prefix\":\""
                    + server.baseUrl() + "/v1/upload/file?name=\"}}");
        });
        server.handle("/v1/upload/photo", req -> {
            byte[] image = filePart(req.body);
            String value = formField(req.body, "token");
            if (value == null || !tokens.contains(value) || image == null || image.length == 0) {
                return StubServer.Response.json("{\"status\":0,\"error\":\"refused\"}");
            }
            String name = "photo-" + (photos.size() + 1) + ".jpg";
            photos.put(name, image);
            return StubServer.Response.json("{\"status\":1,\"data\":{\"filename\":\"" + name + "\"}}");
        });
        server.handle("/v1/upload/file", req -> {
            byte[] image = photos.get(req.query.getOrDefault("name", ""));
            return image == null ? new StubServer.Response(404, "text/plain", "no photo".getBytes(StandardCharsets.UTF_8))
                    : new StubServer.Response(200, "image/jpeg", image);
        });
        server.handle("/v1/dynamic/comments", req -> {
            String key = req.query.getOrDefault("childrenid", "");
            if (key.isEmpty()) {
                return StubServer.Response.json("{\"status\":0,\"message\":\"no dynamic\"}");
            }
            int page = Math.max(1, Integer.parseInt(req.query.getOrDefault("p", "1")));
            int size = Math.max(1, Integer.parseInt(req.query.getOrDefault("pagesize", "10")));
            StringBuilder list = new StringBuilder();
            for (int i = (page - 1) * size; i < Math.min(DYNAMIC_COMMENTS.length, page * size); i++) {
                list.append(list.length() == 0 ? "" : ",").append("{\"id\":\"").append(key).append('-').append(i + 1)
                        .append("\",\"userId\":\"").append(1101 + i)
                        .append("\",\"userName\":\"").append(DYNAMIC_COMMENTS[i][0])
                        .append("\",\"content\":{\"content\":\"").append(DYNAMIC_COMMENTS[i][1]).append("\"}}");
            }
            return StubServer.Response.json("{\"status\":1,\"total\":\"" + DYNAMIC_COMMENTS.length + "\",\"list\":[" + list + "]}");
        });
        server.handle("/v1/know_friends", req -> {
            int page = Math.max(1, Integer.parseInt(req.query.getOrDefault("page", "1")));
            StringBuilder list = new StringBuilder();
            int end = Math.min(KNOWN_USERS.length, page * 6);
            for (int i = (page - 1) * 6; i < end; i++) {
                list.append(list.length() == 0 ? "" : ",").append("{\"userid\":").append(1001 + i)
                        .append(",\"nickname\":\"").append(KNOWN_USERS[i]).append("\",\"pic\":\"\",\"reason\":\"")
                        .append(i % 2 == 0 ? "你们都喜欢儿歌" : "可能认识的人").append("\"}");
            }
            return StubServer.Response.json("{\"status\":1,\"title\":\"你可能认识的人\",\"action\":\"\",\"has_more\":"
                    + (end < KNOWN_USERS.length ? 1 : 0) + ",\"list\":[" + list + "]}");
        });
        server.handle("/v1/musiczone/updaters", req -> {
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < MUSIC_ZONE_DYNAMICS.length; i++) {
                if ("1".equals(MUSIC_ZONE_DYNAMICS[i][2])) {
                    list.append(list.length() == 0 ? "" : ",").append("{\"userId\":").append(1001 + i)
                            .append(",\"nickName\":\"").append(MUSIC_ZONE_DYNAMICS[i][0]).append("\"}");
                }
            }
            return StubServer.Response.json("{\"status\":1,\"title\":\"最近更新\",\"list\":[" + list + "]}");
        });
        server.handle("/v1/musiczone/dynamics", req -> {
            if (req.query.get("page") != null && !"1".equals(req.query.get("page"))) {
                return StubServer.Response.json("{\"status\":1,\"list\":[]}");
            }
            boolean follow = "follow".equals(req.query.get("type"));
            boolean nearby = "nearby".equals(req.query.get("type"));
            boolean recommend = "recommend".equals(req.query.get("type"));
            boolean cards = follow || nearby || recommend;
            StringBuilder list = new StringBuilder();
            synchronized (postedDynamics) {
                for (int i = 0; i < postedDynamics.size(); i++) {
                    String[] posted = postedDynamics.get(i);
                    // a tab lists a posted one where the held ones go: recommend all, follow the viewer's own, nearby none
                    if (posted.length > 3 || cards && !recommend && !(follow && posted[0].equals(req.query.get("userid")))) {
                        continue;
                    }
                    list.append(list.length() == 0 ? "" : ",").append("{\"id\":\"mzp").append(postedDynamics.size() - i)
                            .append("\",\"moduleCode\":\"circledycmt\",\"chash\":\"mzp").append(postedDynamics.size() - i)
                            .append("\",\"userId\":\"").append(posted[0]).append("\",\"userName\":").append(json(nameOf(posted[0])))
                            .append(",\"content\":{\"content\":").append(json(posted[1])).append("},\"userid\":").append(posted[0])
                            .append(",\"userPic\":\"\",\"recommendReason\":").append(json(posted[1])).append(",\"addTime\":").append(posted[2])
                            // it shares no song
                            .append(",\"song\":{\"songName\":\"\",\"singerName\":\"\",\"displayName\":\"\",\"hashValue\":\"\",\"coverUrl\":\"\"}}");
                }
            }
            for (int i = 0; i < MUSIC_ZONE_DYNAMICS.length; i++) {
                if (nearby || follow && !"1".equals(MUSIC_ZONE_DYNAMICS[i][2])) {
                    continue;
                }
                list.append(list.length() == 0 ? "" : ",").append("{\"id\":\"mz").append(i + 1)
                        .append("\",\"moduleCode\":\"circledycmt\",\"chash\":\"mz").append(i + 1)
                        .append("\",\"userId\":\"").append(1001 + i)
                        .append("\",\"userName\":\"").append(MUSIC_ZONE_DYNAMICS[i][0])
                        .append("\",\"content\":{\"content\":\"").append(MUSIC_ZONE_DYNAMICS[i][1])
                        .append("\"},\"userid\":").append(1001 + i).append(",\"userPic\":\"\",\"recommendReason\":\"")
                        .append(MUSIC_ZONE_DYNAMICS[i][1]).append("\",\"addTime\":").append(System.currentTimeMillis() / 1000 - 3600 * (i + 1))
                        .append(",\"song\":{\"songName\":\"").append(MUSIC_ZONE_DYNAMICS[i][3])
                        .append("\",\"singerName\":\"").append(MUSIC_ZONE_DYNAMICS[i][4])
                        .append("\",\"displayName\":\"").append(MUSIC_ZONE_DYNAMICS[i][4]).append(" - ").append(MUSIC_ZONE_DYNAMICS[i][3])
                        .append("\",\"hashValue\":\"").append(MUSIC_ZONE_DYNAMICS[i][5]).append("\",\"mixId\":").append(MUSIC_ZONE_DYNAMICS[i][6])
                        .append(",\"coverUrl\":\"\"},\"stat\":{\"owner\":").append(1001 + i).append(",\"hash\":\"")
                        .append(MUSIC_ZONE_DYNAMICS[i][5]).append("\",\"collect_num\":").append(MUSIC_ZONE_DYNAMICS[i][7])
                        .append(",\"play_num\":").append(MUSIC_ZONE_DYNAMICS[i][8]).append("}}");
            }
            return StubServer.Response.json("{\"status\":1,\"list\":[" + list + "]}");
        });
        server.handle("/v1/musiczone/delete", req -> {
            Map<String, String> form = urlForm(req.body);
            String id = form.getOrDefault("id", "");
            synchronized (postedDynamics) {
                int index;
                try {
                    index = id.startsWith("mzp") ? postedDynamics.size() - Integer.parseInt(id.substring(3)) : -1;
                } catch (NumberFormatException e) {
                    index = -1;
                }
                if (index >= 0 && index < postedDynamics.size() && postedDynamics.get(index).length == 3
                        && postedDynamics.get(index)[0].equals(form.get("userid"))) {
                    postedDynamics.set(index, new String[]{form.get("userid"), "", "0", "deleted"});
                    return StubServer.Response.json("{\"status\":1}");
                }
            }
            return StubServer.Response.json("{\"status\":0}");
        });
        server.handle("/v4/feeds/postverify", req -> {
            String body = new String(req.body, StandardCharsets.UTF_8);
            boolean empty = body.matches("(?s).*\"content\":\"\\s*\".*") && body.matches("(?s).*\"image_count\":0\\b.*");
            return StubServer.Response.json(empty ? "{\"error_code\":1,\"msg\":\"动态不能为空\"}" : "{\"error_code\":0}");
        });
        server.handle("/v3/post", req -> {
            Map<String, String> form = urlForm(req.body);
            String text = form.getOrDefault("content", "");
            if (text.trim().isEmpty() || form.getOrDefault("uid", "").isEmpty()) {
                return StubServer.Response.json("{\"status\":0}");
            }
            int id;
            synchronized (postedDynamics) {
                postedDynamics.add(0, new String[]{form.get("uid"), text, String.valueOf(System.currentTimeMillis() / 1000)});
                id = postedDynamics.size();
            }
            return StubServer.Response.json("{\"status\":1,\"data\":{\"fid\":\"f" + id + "\",\"detail\":{\"id\":\"mzp" + id
                    + "\",\"uniq_key\":\"mzp" + id + "\",\"dt\":\"" + form.getOrDefault("dt", "6") + "\",\"content\":" + json(text) + "}}}");
        });
        server.handle("/v1/video/list", req -> {
            if (req.query.getOrDefault("userid", "").isEmpty()) {
                return StubServer.Response.json("{\"status\":0}");
            }
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < USER_VIDEOS.length; i++) {
                items.append(i == 0 ? "" : ",").append("{\"videoId\":").append(501 + i).append(",\"title\":\"")
                        .append(USER_VIDEOS[i]).append("\",\"coverUrl\":\"").append(server.baseUrl())
                        .append("/v1/avatar?id=-1\",\"playUrl\":\"\"}");
            }
            return StubServer.Response.json("{\"status\":1,\"total\":" + USER_VIDEOS.length + ",\"items\":[" + items + "]}");
        });
        server.handle("/v1/opus/list", req -> {
            if (req.query.getOrDefault("userid", "").isEmpty()) {
                return StubServer.Response.json("{\"status\":0}");
            }
            int page = Math.max(1, Integer.parseInt(req.query.getOrDefault("page", "1")));
            int size = Math.max(1, Integer.parseInt(req.query.getOrDefault("pagesize", "10")));
            StringBuilder list = new StringBuilder();
            for (int i = (page - 1) * size; i < Math.min(USER_OPUS.length, page * size); i++) {
                list.append(list.length() == 0 ? "" : ",").append("{\"id\":\"").append(701 + i).append("\",\"title\":")
                        .append(json((String) USER_OPUS[i][0])).append(",\"gif\":\"\",\"play_url\":\"\",\"views\":")
                        .append(USER_OPUS[i][1]).append(",\"likes\":").append(USER_OPUS[i][2]).append("}");
            }
            return StubServer.Response.json("{\"status\":1,\"data\":{\"total\":" + USER_OPUS.length
                    + ",\"list\":[" + list + "]}}");
        });
        server.handle("/v1/user/info", req -> {
            String userId = req.query.getOrDefault("userid", "");
            for (Object[] comment : SEED_COMMENTS) {
                if (String.valueOf(comment[0]).equals(userId)) {
                    return StubServer.Response.json("{\"status\":1,\"data\":{\"userId\":" + userId + ",\"nickName\":"
                            + json((String) comment[1]) + relationCounts(-1) + "}}");
                }
            }
            for (int i = 0; i < KNOWN_USERS.length; i++) {
                if (String.valueOf(1001 + i).equals(userId)) {
                    return StubServer.Response.json("{\"status\":1,\"data\":{\"userId\":" + userId + ",\"nickName\":"
                            + json(KNOWN_USERS[i]) + relationCounts(i) + "}}");
                }
            }
            return StubServer.Response.json("{\"status\":0}");
        });
        server.handle("/v1/user/talent", req -> {
            String userId = req.query.getOrDefault("userid", "");
            for (long[] maker : PROGRAM_MAKERS) {
                if (String.valueOf(maker[0]).equals(userId)) {
                    return StubServer.Response.json("{\"status\":1,\"data\":{\"kq_talent\":64,\"detail\":{\"64\":{\"singerid\":"
                            + maker[1] + "}}}}");
                }
            }
            return StubServer.Response.json("{\"status\":1,\"data\":{\"kq_talent\":0,\"detail\":{}}}");
        });
        server.handle("/v1/singer/program_list", req -> {
            String singerId = req.query.getOrDefault("singerid", "");
            int page = Math.max(1, Integer.parseInt(req.query.getOrDefault("page", "1")));
            int size = Math.max(1, Integer.parseInt(req.query.getOrDefault("pagesize", "30")));
            List<Object[]> own = new ArrayList<>();
            for (Object[] program : SINGER_PROGRAMS) {
                if (String.valueOf(program[0]).equals(singerId)) {
                    own.add(program);
                }
            }
            StringBuilder info = new StringBuilder();
            for (int i = (page - 1) * size; i < Math.min(own.size(), page * size); i++) {
                Object[] p = own.get(i);
                info.append(info.length() == 0 ? "" : ",").append("{\"id\":").append(p[1]).append(",\"name\":")
                        .append(json((String) p[2])).append(",\"imageUrl\":\"\",\"popularity\":").append(p[3])
                        .append(",\"programCount\":").append(p[4]).append("}");
            }
            return StubServer.Response.json("{\"status\":1,\"data\":{\"total\":" + own.size() + ",\"info\":[" + info + "]}}");
        });
        server.handle("/v1/avatar", req -> {
            int id = Integer.parseInt(req.query.getOrDefault("id", "-1"));
            synchronized (avatars) {
                if (id < 0 || id >= avatars.size()) {
                    return new StubServer.Response(404, "text/plain", "no avatar".getBytes(StandardCharsets.UTF_8));
                }
                return new StubServer.Response(200, "image/jpeg", avatars.get(id));
            }
        });
    }

    /** The text of a plain form field: the line after its headers. */
    static String formField(byte[] body, String name) {
        String text = new String(body, StandardCharsets.UTF_8);
        int field = text.indexOf("name=\"" + name + "\"");
        if (field < 0) {
            return null;
        }
        int start = text.indexOf("\r\n\r\n", field) + 4;
        int end = text.indexOf("\r\n", start);
        return start < 4 || end < 0 ? null : text.substring(start, end);
    }

    /** The bytes of the form's "file" part: after its headers, up to the boundary line that follows. */
    static byte[] filePart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("name=\"file\"");
        if (name < 0 || !text.startsWith("--")) {
            return null;
        }
        String boundary = "\r\n" + text.substring(0, text.indexOf("\r\n"));
        int start = text.indexOf("\r\n\r\n", name) + 4;
        int end = text.indexOf(boundary, start);
        return start < 4 || end < 0 ? null : Arrays.copyOfRange(body, start, end);
    }

    /** The name of a user held here (a comment writer or a known user), else the account's nickname. */
    private static String nameOf(String userId) {
        for (Object[] comment : SEED_COMMENTS) {
            if (String.valueOf(comment[0]).equals(userId)) {
                return (String) comment[1];
            }
        }
        for (int i = 0; i < KNOWN_USERS.length; i++) {
            if (String.valueOf(1001 + i).equals(userId)) {
                return KNOWN_USERS[i];
            }
        }
        return userId.matches("\\d+") ? AccountEndpoints.nickname(Long.parseLong(userId)) : "";
    }

    /** The index of a known user by id, -1 for another user. */
    private static int heldIndex(String userId) {
        for (int i = 0; i < KNOWN_USERS.length; i++) {
            if (String.valueOf(1001 + i).equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Whether known user i is in the list of the type of known user {@code user} (-1 for another user, who stands
     * last in the ring): a user follows the six after them in the ring of the known users, so their fans are the six
     * before them, friends both, visitors every third; no one is in their own lists.
     */
    private static boolean inRelation(String type, int i, int user) {
        int ring = KNOWN_USERS.length + (user < 0 ? 1 : 0);
        int after = Math.floorMod(i - user, ring);
        boolean follows = after >= 1 && after <= 6;
        boolean fans = after >= ring - 6;
        return "follows".equals(type) ? follows : "fans".equals(type) ? fans
                : "friends".equals(type) ? follows && fans : "visitors".equals(type) && after > 0 && after % 3 == 0;
    }

    /** A user's info's counts of the lists that /v1/user/relations gives that user (known user {@code user}, -1 for another), shown to all. */
    private static String relationCounts(int user) {
        int[] counts = new int[4];
        String[] types = {"follows", "fans", "friends", "visitors"};
        for (int i = 0; i < KNOWN_USERS.length; i++) {
            for (int t = 0; t < types.length; t++) {
                counts[t] += inRelation(types[t], i, user) ? 1 : 0;
            }
        }
        return ",\"profileVisible\":true,\"followingCount\":" + counts[0] + ",\"fansCount\":" + counts[1]
                + ",\"friendCount\":" + counts[2] + ",\"visitCount\":" + counts[3];
    }
}
