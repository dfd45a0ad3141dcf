/*
 * Stand-in for the online catalogue's servers: the songs of playlists, page by page, a playlist's
 * header, who collected it and its listen count, the playlists recommended to the user, the singer page (a singer, its songs, albums and user account) and a rank list's songs
 * and an MV list's MVs. It answers from the playlists held below, finds short videos, MVs and playlists by name for the search page, and
 * gives the singer account's works and photos, and the FM channels that the radio search finds by name.
 * A list is named by its global collection id or, where a request gives none, by its special id. A signed-in user's
 * collect of a list (by its name) is kept under a cloud list id of that user's until the user cancels it; the list's
 * favourite state says so, and the user's cloud lists are the lists that user collected.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

public class CatalogueEndpoints implements StubServer.Endpoints {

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

    /** Tags: id, name, imgurl, parent tag id (0 for a top tag), song_tag. */
    private static final Object[][] TAGS = {
            {100, "Nursery Rhymes", "/cover/tag-rhymes.png", 0, 0},
            {101, "Bedtime", "/cover/tag-bedtime.png", 100, 1},
            {102, "Learning Songs", "/cover/tag-learning.png", 100, 1},
            {153, "Featured", "/cover/tag-featured.png", 0, 0},
            {154, "Story Time", "/cover/tag-story.png", 153, 1},
            {155, "Lullabies", "/cover/tag-lullabies.png", 153, 1},
            {156, "Animals", "/cover/tag-animals.png", 153, 1},
            {157, "Numbers", "/cover/tag-numbers.png", 153, 1},
            {158, "Seasons", "/cover/tag-seasons.png", 153, 1},
            {159, "Dance", "/cover/tag-dance.png", 153, 1},
            {160, "Holidays", "/cover/tag-holidays.png", 153, 1},
    };

    /** Albums: album_id, album_name, author_name, author_id, intro, publish_date, sizable_cover. */
    private static final Object[][] ALBUMS = {
            {960001, "Little Stars", "Kids Choir", 7001, "Songs to sing along.", "2020-06-01", "/cover/little-stars.png"},
    };

    /** Users who collected the recommended playlists: userid, nickname, pic. */
    private static final Object[][] COLLECT_USERS = {
            {1001, "Lulu", "/avatar/lulu.png"},
            {1002, "Tom", "/avatar/tom.png"},
            {1003, "Mia", "/avatar/mia.png"},
    };

    /** Short videos the search finds by title: id, title, nick_name, gif, img. */
    private static final Object[][] VIDEOS = {
            {"80001", "Twinkle Little Star dance", "Lulu", "/video/star.gif", "/avatar/lulu.png"},
            {"80002", "Twinkle Little Star on piano", "Tom", "/video/piano.gif", "/avatar/tom.png"},
            {"80003", "Two Tigers sing-along", "Mia", "/video/tigers.gif", "/avatar/mia.png"},
    };

    /** The MV list that the web page's MV list command opens: its id ("vid"), then its MVs: mvhash, mvname, singername. */
    static final int MV_LIST_ID = 5001;
    private static final String[][] MV_LIST = {
            {"C8D7E6F5A4B3C2D1E0F9A8B7C6D5E4F3", "Two Tigers (MV)", "Kids Choir"},
            {"B7C6D5E4F3A2B1C0D9E8F7A6B5C4D3E2", "Twinkle Little Star (MV)", "Kids Choir"},
    };

    /** The song ids the daily list reported as shown. */
    static final java.util.Set<Long> SHOWN_SONGS = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The playlists by global collection id. */
    private final Map<String, Object[][]> playlists = new LinkedHashMap<>();

    public CatalogueEndpoints() {
        playlists.put("collection_3_509005494_32_0", KIDS_DEFAULT);
        playlists.put("collection_3_1161594453_485_0", KIDS_DEFAULT);
        playlists.put("collection_3_509005495_32_0", new Object[][]{KIDS_DEFAULT[0], KIDS_DEFAULT[2]});
    }

    /** The FM channels that the radio search finds by name: channelid, name. */
    private static final Object[][] FM_CHANNELS = {
            {101L, "Lullabies"},
            {102L, "Nursery Rhymes"},
            {201L, "Story Time"},
    };

    @Override
    public void register(StubServer server) {
        server.handle("/v2/get_other_list_file", this::playlistSongs);
        server.handle("/v1/search/channel", request -> {
            String wanted = String.valueOf(request.query.get("keyword")).toLowerCase(java.util.Locale.ROOT);
            JsonArray data = new JsonArray();
            for (Object[] channel : FM_CHANNELS) {
                if (((String) channel[1]).toLowerCase(java.util.Locale.ROOT).contains(wanted)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("channelid", (Long) channel[0]);
                    item.addProperty("name", (String) channel[1]);
                    data.add(item);
                }
            }
            return ok(data);
        });
        // The daily list: the songs shown to each user (not recommended again), and the VIP's extra
        // songs, which no user of the sign-in stand-in may claim (none is VIP).
        server.handle("/v1/dailybill/showed", request -> {
            JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
            if (!body.has("songid_list")) {
                return fail();
            }
            for (JsonElement id : body.getAsJsonArray("songid_list")) {
                SHOWN_SONGS.add(id.getAsLong());
            }
            return ok(new JsonObject());
        });
        server.handle("/v1/dailybill/vip_songs", request -> {
            JsonObject root = new JsonObject();
            root.addProperty("status", 0);
            root.addProperty("error_code", 20030);
            root.addProperty("error_msg", "not vip");
            return StubServer.Response.json(root.toString());
        });
        server.handle("/v1/special/recommend", request -> recommended());
        server.handle("/v1/playlist/info", this::playlistInfo);
        server.handle("/v1/special/collect_users", this::collectUsers);
        server.handle("/v1/special/fav_status", this::favStatus);
        server.handle("/v1/special/fav_other", this::favOther);
        server.handle("/v1/special/fav_cancel", this::favCancel);
        server.handle("/v1/user/playlists", this::userPlaylists);
        server.handle("/v1/special/listen_count", this::listenCount);
        server.handle("/v1/tag/child_list", this::childTags);
        server.handle("/v1/tag/info", this::tagInfo);
        server.handle("/v1/author/image/audio", this::songImages);
        server.handle("/v1/fee/query", this::feeQuery);
        server.handle("/v1/album/detail", this::albumDetail);
        server.handle("/v1/tag/songs", this::tagSongs);
        server.handle("/v1/tag/specials", this::tagSpecials);
        // The run history: no run is ever recorded here (the run mode's tracking is not in this tree).
        server.handle("/v1/run/overview", request -> ok(JsonParser.parseString("{\"all_distance\":0}")));
        server.handle("/v1/tag/albums", this::tagAlbums);
        server.handle("/v1/special/extras", this::specialExtras);
        server.handle("/v1/album/songs", this::albumSongs);
        server.handle("/kmr/v1/album_songlist", this::albumSongList);
        server.handle("/v1/collect/count", this::collectCount);
        server.handle("/v1/singer/info", this::singerInfo);
        server.handle("/v1/singer/users", this::singerUsers);
        server.handle("/v1/singer/programs", request -> ok(JsonParser.parseString("{\"total\":0,\"info\":[]}")));
        server.handle("/v1/singer/songs", request -> songs(isSinger(request, "singerid")));
        server.handle("/v1/rank/songs", request -> songs(String.valueOf(RANK[0]).equals(request.query.get("rankid"))));
        server.handle("/v1/singer/album", this::singerAlbums);
        server.handle("/v1/singer/mv", request -> ok(new JsonArray()));
        server.handle("/v1/singer/program", request -> ok(new JsonArray()));
        server.handle("/v1/singer/dynamic", request -> ok(new JsonArray()));
        server.handle("/v1/user/guest_info", this::guestInfo);
        server.handle("/v1/user/works", this::userWorks);
        server.handle("/v1/user/photos", this::userPhotos);
        server.handle("/v1/song/fans", this::songFans);
        server.handle("/v1/search/search_video", this::searchVideo);
        registerSearchTabs(server);
        server.handle("/v1/mv/collection", this::mvCollection);
    }

    /** An MV list's MVs by its id (none for a list not held), as {"status":1,"data":{"info":[...]}}. */
    private StubServer.Response mvCollection(StubServer.Request request) {
        JsonArray info = new JsonArray();
        for (int i = 0; String.valueOf(MV_LIST_ID).equals(request.query.get("vid")) && i < MV_LIST.length; i++) {
            JsonObject mv = new JsonObject();
            mv.addProperty("mvhash", MV_LIST[i][0]);
            mv.addProperty("mvname", MV_LIST[i][1]);
            mv.addProperty("singername", MV_LIST[i][2]);
            info.add(mv);
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        return ok(data);
    }

    /** The short videos whose title holds the keyword, a page of "size" at a time. */
    private StubServer.Response searchVideo(StubServer.Request request) {
        String keyword = request.query.get("keyword") == null ? "" : request.query.get("keyword").toLowerCase();
        int page = Math.max(1, parse(request.query.get("page"), 1));
        int size = Math.max(1, parse(request.query.get("size"), 30));
        JsonArray list = new JsonArray();
        int found = 0;
        for (Object[] v : VIDEOS) {
            if (!((String) v[1]).toLowerCase().contains(keyword)) {
                continue;
            }
            if (found >= (page - 1) * size && found < page * size) {
                JsonObject video = new JsonObject();
                video.addProperty("id", (String) v[0]);
                video.addProperty("title", (String) v[1]);
                video.addProperty("nick_name", (String) v[2]);
                video.addProperty("gif", (String) v[3]);
                video.addProperty("img", (String) v[4]);
                list.add(video);
            }
            found++;
        }
        JsonObject videoData = new JsonObject();
        videoData.add("list", list);
        videoData.addProperty("has_next", found > page * size);
        JsonObject data = new JsonObject();
        data.add("video_data", videoData);
        JsonObject root = new JsonObject();
        root.addProperty("status", 1);
        root.addProperty("errcode", 0);
        root.add("data", data);
        return StubServer.Response.json(root.toString());
    }

    // The search page's MV and playlist tabs: the MVs and playlists held above whose name holds the keyword.
    private void registerSearchTabs(StubServer server) {
        server.handle("/v1/search/mv", request -> {
            String tag = request.query.getOrDefault("tag", "全部");
            JsonArray info = new JsonArray();
            for (String[] mv : MV_LIST) {
                if (!"全部".equals(tag) && !mv[1].contains(tag)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("mvhash", mv[0]);
                item.addProperty("mvname", mv[1]);
                item.addProperty("singername", mv[2]);
                info.add(item);
            }
            return searchPage(request, info, "mvname");
        });
        server.handle("/v1/search/special", request -> searchPage(request, recommendedItems(), "specialname"));
    }

    /** The items whose name field holds the keyword (any case), the page asked for of "pagesize", and their total. */
    private static StubServer.Response searchPage(StubServer.Request request, JsonArray items, String nameField) {
        String keyword = request.query.getOrDefault("keyword", "").toLowerCase();
        int page = Math.max(1, parse(request.query.get("page"), 1));
        int size = Math.max(1, parse(request.query.get("pagesize"), 20));
        JsonArray info = new JsonArray();
        int found = 0;
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(nameField).getAsString().toLowerCase().contains(keyword)) {
                if (found >= (page - 1) * size && found < page * size) {
                    info.add(item);
                }
                found++;
            }
        }
        return page(found, info);
    }

    /** The recommended playlists, one item a list, as the playlist answers give them. */
    private static JsonArray recommendedItems() {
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
        return list;
    }

    private StubServer.Response recommended() {
        JsonObject data = new JsonObject();
        data.add("list", recommendedItems());
        return ok(data);
    }

    /** The global collection id that a request names: its own, else that of the held list whose special id it gives (specialid or listid). */
    private static String collectionId(Map<String, String> query) {
        String id = query.get("global_collection_id");
        for (Object[] p : RECOMMENDED) {
            if ((id == null || id.isEmpty()) && (p[0].toString().equals(query.get("specialid")) || p[0].toString().equals(query.get("listid")))) {
                return (String) p[1];
            }
        }
        return id;
    }

    private StubServer.Response playlistSongs(StubServer.Request request) {
        Object[][] songs = playlists.get(collectionId(request.query));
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

    /** The child tags of a tag, as one category named after it. */
    /** A tag's category (itself with its children); the root's (tag 0) are the top tags with theirs. */
    private StubServer.Response childTags(StubServer.Request request) {
        int tagId = parse(request.query.get("tagid"), 0);
        JsonArray info = new JsonArray();
        for (Object[] t : TAGS) {
            int id = ((Number) t[0]).intValue();
            if (tagId == 0 ? ((Number) t[3]).intValue() != 0 : id != tagId) {
                continue;
            }
            JsonArray children = new JsonArray();
            for (Object[] c : TAGS) {
                if (((Number) c[3]).intValue() == id) {
                    JsonObject child = tag(c);
                    child.addProperty("song_tag", (Number) c[4]);
                    children.add(child);
                }
            }
            if (children.size() > 0) {
                JsonObject category = tag(t);
                category.add("children", children);
                info.add(category);
            }
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        return ok(data);
    }

    private StubServer.Response tagInfo(StubServer.Request request) {
        int tagId = parse(request.query.get("tagid"), 0);
        JsonObject root = new JsonObject();
        root.addProperty("status", 0);
        for (Object[] t : TAGS) {
            if (((Number) t[0]).intValue() == tagId) {
                root.addProperty("status", 1);
                root.add("data", tag(t));
            }
        }
        return StubServer.Response.json(root.toString());
    }

    /** The singer's picture and the album cover of a song that the playlists hold, by hash. */
    private StubServer.Response songImages(StubServer.Request request) {
        String hash = request.query.get("hash");
        JsonArray authors = new JsonArray();
        JsonArray albums = new JsonArray();
        for (Object[] s : KIDS_DEFAULT) {
            if (((String) s[2]).equalsIgnoreCase(hash)) {
                JsonObject author = new JsonObject();
                author.addProperty("avatar", "/avatar/" + s[1].toString().replace(' ', '-').toLowerCase() + ".png");
                authors.add(author);
                JsonObject album = new JsonObject();
                album.addProperty("sizable_cover", "/cover/" + s[3] + ".png");
                albums.add(album);
            }
        }
        JsonObject data = new JsonObject();
        data.add("author", authors);
        data.add("album", albums);
        return ok(data);
    }

    private static JsonObject tag(Object[] t) {
        JsonObject tag = new JsonObject();
        tag.addProperty("id", (Number) t[0]);
        tag.addProperty("name", (String) t[1]);
        tag.addProperty("imgurl", (String) t[2]);
        // a tag's playlist, album and song tabs list that tag itself
        tag.addProperty("special_tag", (Number) t[0]);
        tag.addProperty("album_tag", (Number) t[0]);
        tag.addProperty("song_tag", (Number) t[0]);
        return tag;
    }

    /** A playlist's header: the recommended playlist of that id, with its song count. */
    private StubServer.Response playlistInfo(StubServer.Request request) {
        String id = collectionId(request.query);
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
                item.addProperty("is_publish", 1);
                item.addProperty("nickname", (String) ALBUMS[0][2]); // the choir's account made the lists
                item.addProperty("list_create_userid", (Number) ALBUMS[0][3]);
                data.add(item);
            }
        }
        JsonObject root = new JsonObject();
        root.addProperty("status", data.size() > 0 ? 1 : 0);
        root.add("data", data);
        return StubServer.Response.json(root.toString());
    }

    /** Who collected a list: the held collectors of a recommended list, then the users who collected it here. */
    private java.util.List<Object[]> collectorsOf(String id) {
        java.util.List<Object[]> users = new java.util.ArrayList<>();
        for (Object[] p : RECOMMENDED) {
            if (p[1].equals(id)) {
                users.addAll(java.util.Arrays.asList(COLLECT_USERS));
            }
        }
        for (Map.Entry<String, Map<String, Integer>> user : collected.entrySet()) {
            if (user.getValue().containsKey(id)) {
                long userId = Long.parseLong(user.getKey());
                users.add(new Object[]{userId, AccountEndpoints.nickname(userId), ""});
            }
        }
        return users;
    }

    private StubServer.Response collectUsers(StubServer.Request request) {
        int page = Math.max(1, parse(request.query.get("page"), 1));
        int size = Math.max(1, parse(request.query.get("pagesize"), 20));
        java.util.List<Object[]> users = collectorsOf(collectionId(request.query));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(users.size(), page * size); i++) {
            JsonObject user = new JsonObject();
            user.addProperty("userid", (Number) users.get(i)[0]);
            user.addProperty("nickname", (String) users.get(i)[1]);
            user.addProperty("pic", (String) users.get(i)[2]);
            list.add(user);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", users.size());
        data.add("list", list);
        return ok(data);
    }

    /** user id -> the held lists that user collected: global collection id -> the user's cloud list id, in collect order. */
    private final Map<String, Map<String, Integer>> collected = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger cloudListIds = new java.util.concurrent.atomic.AtomicInteger(100);

    private Map<String, Integer> collectedBy(String user) {
        return collected.computeIfAbsent(user, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** A signed-in user collects a held list, named as its page names it (a copy's name may carry a suffix). */
    private StubServer.Response favOther(StubServer.Request request) {
        Map<String, String> form = StubServer.parseQuery(request.bodyText());
        String name = form.getOrDefault("name", "");
        for (Object[] p : RECOMMENDED) {
            if (!form.getOrDefault("userid", "0").equals("0") && !name.isEmpty() && name.startsWith((String) p[2])) {
                collectedBy(form.get("userid")).putIfAbsent((String) p[1], cloudListIds.incrementAndGet());
                return ok(new JsonObject());
            }
        }
        return fail();
    }

    /** A user takes a collected list (by its cloud list id) out of their lists. */
    private StubServer.Response favCancel(StubServer.Request request) {
        Map<String, String> form = StubServer.parseQuery(request.bodyText());
        Integer listId = parse(form.get("listid"), 0);
        return collectedBy(form.getOrDefault("userid", "0")).values().remove(listId) ? ok(new JsonObject()) : fail();
    }

    /** A user's cloud lists: the held lists that user collected, each under the user's cloud list id. */
    private StubServer.Response userPlaylists(StubServer.Request request) {
        String user = request.query.getOrDefault("userid", "");
        if (!user.matches("\\d+")) {
            return fail();
        }
        JsonArray info = new JsonArray();
        for (Map.Entry<String, Integer> list : new java.util.ArrayList<>(collectedBy(user).entrySet())) {
            for (Object[] p : RECOMMENDED) {
                if (p[1].equals(list.getKey())) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", (String) p[2]);
                    item.addProperty("listid", list.getValue());
                    item.addProperty("global_collection_id", (String) p[1]);
                    item.addProperty("specialid", (Number) p[0]);
                    item.addProperty("type", 1);
                    item.addProperty("count", playlists.containsKey(p[1]) ? playlists.get(p[1]).length : 0);
                    item.addProperty("list_create_username", (String) ALBUMS[0][2]);
                    item.addProperty("list_create_userid", (Number) ALBUMS[0][3]);
                    item.addProperty("pic", (String) p[3]);
                    info.add(item);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        return ok(data);
    }

    /** How many collected the list (the held collectors and the users who collected it here), and whether the user did. */
    private StubServer.Response favStatus(StubServer.Request request) {
        String id = collectionId(request.query);
        Map<String, Integer> mine = collected.get(request.query.getOrDefault("my_userid", "0"));
        JsonObject data = new JsonObject();
        data.addProperty("count", collectorsOf(id).size());
        data.addProperty("collected", mine != null && mine.containsKey(id) ? 1 : 0);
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

    private static boolean isTag(String id) {
        for (Object[] t : TAGS) {
            if (String.valueOf(t[0]).equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** A tag's songs: the kids' default list, page by page, in the song lists' form. */
    private StubServer.Response tagSongs(StubServer.Request request) {
        Map<String, String> query = new LinkedHashMap<>(request.query);
        query.put("global_collection_id", isTag(request.query.get("tagid")) ? "collection_3_509005494_32_0" : "");
        return playlistSongs(new StubServer.Request(request.method, request.path, query, request.body));
    }

    /** How many users collected an album (type 2) held here: the collecting users above. */
    private StubServer.Response collectCount(StubServer.Request request) {
        int count = 0;
        for (Object[] a : ALBUMS) {
            if ("2".equals(request.query.get("type")) && String.valueOf(a[0]).equals(request.query.get("id"))) {
                count = COLLECT_USERS.length;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        data.addProperty("locked", false);
        return ok(data);
    }

    /** An album's songs: the kids' default list for an album held here. */
    private StubServer.Response albumSongs(StubServer.Request request) {
        boolean held = false;
        for (Object[] a : ALBUMS) {
            held |= String.valueOf(a[0]).equals(request.query.get("album_id"));
        }
        Map<String, String> query = new LinkedHashMap<>(request.query);
        query.put("global_collection_id", held ? "collection_3_509005494_32_0" : "");
        return playlistSongs(new StubServer.Request(request.method, request.path, query, request.body));
    }

    /** The album page's songs, a page of the JSON body's album_id: {total, songs: [{base, audio_info}]}. */
    private StubServer.Response albumSongList(StubServer.Request request) {
        JsonObject asked = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        Object[] album = null;
        for (Object[] a : ALBUMS) {
            album = String.valueOf(a[0]).equals(asked.get("album_id").getAsString()) ? a : album;
        }
        int page = Math.max(1, asked.has("page") ? asked.get("page").getAsInt() : 1);
        int size = Math.max(1, asked.has("pagesize") ? asked.get("pagesize").getAsInt() : 30);
        JsonArray songs = new JsonArray();
        for (int i = (page - 1) * size; album != null && i < Math.min(KIDS_DEFAULT.length, page * size); i++) {
            Object[] s = KIDS_DEFAULT[i];
            JsonObject base = new JsonObject();
            base.addProperty("songname", (String) s[0]);
            base.addProperty("author_name", (String) s[1]);
            base.addProperty("album_id", (Number) album[0]);
            base.addProperty("album_name", (String) album[1]);
            JsonObject audio = new JsonObject();
            audio.addProperty("hash", (String) s[2]);
            audio.addProperty("timelength", (Number) s[4]);
            audio.addProperty("filesize", (Number) s[5]);
            audio.addProperty("bitrate", (Number) s[6]);
            JsonObject song = new JsonObject();
            song.add("base", base);
            song.add("audio_info", audio);
            songs.add(song);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", album == null ? 0 : KIDS_DEFAULT.length);
        data.add("songs", songs);
        return ok(data);
    }

    /** A tag's playlists: the recommended ones. */
    private StubServer.Response tagSpecials(StubServer.Request request) {
        JsonArray info = new JsonArray();
        boolean tag = isTag(request.query.get("tagid"));
        for (Object[] p : RECOMMENDED) {
            if (tag && parse(request.query.get("page"), 1) == 1) {
                JsonObject item = new JsonObject();
                item.addProperty("specialid", (Number) p[0]);
                item.addProperty("specialname", (String) p[2]);
                item.addProperty("imgurl", (String) p[3]);
                item.addProperty("playcount", (Number) p[4]);
                info.add(item);
            }
        }
        return page(tag ? RECOMMENDED.length : 0, info);
    }

    /** A tag's albums: the albums held here. */
    private StubServer.Response tagAlbums(StubServer.Request request) {
        JsonArray info = new JsonArray();
        boolean tag = isTag(request.query.get("tagid"));
        for (Object[] a : ALBUMS) {
            if (tag && parse(request.query.get("page"), 1) == 1) {
                JsonObject item = new JsonObject();
                item.addProperty("albumid", (Number) a[0]);
                item.addProperty("albumname", (String) a[1]);
                item.addProperty("singername", (String) a[2]);
                item.addProperty("imgurl", (String) a[6]);
                info.add(item);
            }
        }
        return page(tag ? ALBUMS.length : 0, info);
    }

    private static StubServer.Response page(int total, JsonArray info) {
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.add("info", info);
        return ok(data);
    }

    /** Play counts and featured levels of the recommended playlists asked for (the first is featured). */
    private StubServer.Response specialExtras(StubServer.Request request) {
        JsonArray data = new JsonArray();
        String ids = "," + request.query.getOrDefault("specialids", "") + ",";
        for (int i = 0; i < RECOMMENDED.length; i++) {
            if (ids.contains("," + RECOMMENDED[i][0] + ",")) {
                JsonObject item = new JsonObject();
                item.addProperty("specialid", (Number) RECOMMENDED[i][0]);
                item.addProperty("play_count", (Number) RECOMMENDED[i][4]);
                item.addProperty("tag_level", i == 0 ? 1 : 0);
                data.add(item);
            }
        }
        return ok(data);
    }

    /** An album held here by its id; none for another id. */
    private StubServer.Response albumDetail(StubServer.Request request) {
        JsonArray data = new JsonArray();
        for (Object[] a : ALBUMS) {
            if (String.valueOf(a[0]).equals(request.query.get("album_id"))) {
                JsonObject album = new JsonObject();
                album.addProperty("album_id", (Number) a[0]);
                album.addProperty("album_name", (String) a[1]);
                album.addProperty("author_name", (String) a[2]);
                album.addProperty("intro", (String) a[4]);
                album.addProperty("publish_date", (String) a[5]);
                album.addProperty("sizable_cover", (String) a[6]);
                album.addProperty("privilege", 0);
                JsonObject author = new JsonObject();
                author.addProperty("author_id", (Number) a[3]);
                author.addProperty("author_name", (String) a[2]);
                JsonArray authors = new JsonArray();
                authors.add(author);
                album.add("authors", authors);
                data.add(album);
            }
        }
        return ok(data);
    }

    /** Rights on songs, in the order asked: the songs held here are free (0); others are not had (6, forbidden). */
    private StubServer.Response feeQuery(StubServer.Request request) {
        JsonArray data = new JsonArray();
        JsonArray asked = JsonParser.parseString(request.bodyText()).getAsJsonObject().getAsJsonArray("resource");
        for (JsonElement element : asked) {
            String hash = element.getAsJsonObject().get("hash").getAsString();
            boolean held = false;
            for (Object[][] songs : playlists.values()) {
                for (Object[] song : songs) {
                    held |= ((String) song[2]).equalsIgnoreCase(hash);
                }
            }
            held |= KidsEndpoints.singsHash(hash); // the kids' sing songs
            JsonObject item = new JsonObject();
            item.addProperty("hash", hash);
            item.addProperty("charge", held ? 0 : 1);
            item.addProperty("privilege", held ? 0 : 6);
            item.addProperty("fail_process", 0);
            data.add(item);
        }
        return ok(data);
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The singer of the albums above: singerid, singername, intro, identity (1 sings), user account id. */
    private static final Object[] SINGER = {7001, "Kids Choir", "A choir of children singing nursery rhymes.", 1, 88001L};

    private static StubServer.Response ok(JsonElement data) {
        JsonObject root = new JsonObject();
        root.addProperty("status", 1);
        root.add("data", data);
        return StubServer.Response.json(root.toString());
    }

    private static StubServer.Response fail() {
        JsonObject root = new JsonObject();
        root.addProperty("status", 0);
        root.addProperty("error_msg", "no such singer");
        return StubServer.Response.json(root.toString());
    }

    private static boolean isSinger(StubServer.Request request, String key) {
        return String.valueOf(SINGER[0]).equals(request.query.get(key));
    }

    private StubServer.Response singerInfo(StubServer.Request request) {
        if (!isSinger(request, "singerid")) {
            return fail();
        }
        JsonObject info = new JsonObject();
        info.addProperty("singerid", (Number) SINGER[0]);
        info.addProperty("singername", (String) SINGER[1]);
        info.addProperty("intro", (String) SINGER[2]);
        info.addProperty("identity", (Number) SINGER[3]);
        info.addProperty("songcount", KIDS_DEFAULT.length);
        info.addProperty("albumcount", ALBUMS.length);
        info.addProperty("mvcount", 0);
        return ok(info);
    }

    private StubServer.Response singerUsers(StubServer.Request request) {
        JsonArray users = new JsonArray();
        if (isSinger(request, "singerid")) {
            JsonObject user = new JsonObject();
            user.addProperty("userid", (Number) SINGER[4]);
            user.addProperty("nickname", (String) SINGER[1]);
            users.add(user);
        }
        return ok(users);
    }

    /** The rank list: rankid, rank_name; its songs are the held ones in rank order. */
    private static final Object[] RANK = {6666, "Kids Top Songs"};

    /** The held songs of a known singer or rank; none of an unknown one. */
    private static StubServer.Response songs(boolean known) {
        JsonArray songs = new JsonArray();
        for (int i = 0; known && i < KIDS_DEFAULT.length; i++) {
            Object[] s = KIDS_DEFAULT[i];
            JsonObject song = new JsonObject();
            song.addProperty("songname", (String) s[0]);
            song.addProperty("singername", (String) s[1]);
            song.addProperty("hash", (String) s[2]);
            song.addProperty("mixsongid", (Number) s[3]);
            song.addProperty("duration", ((Number) s[4]).intValue() / 1000);
            songs.add(song);
        }
        return ok(songs);
    }

    private StubServer.Response singerAlbums(StubServer.Request request) {
        JsonArray albums = new JsonArray();
        for (Object[] a : ALBUMS) {
            if (String.valueOf(a[3]).equals(request.query.get("id"))) {
                JsonObject album = new JsonObject();
                album.addProperty("albumid", (Number) a[0]);
                album.addProperty("name", (String) a[1]);
                albums.add(album);
            }
        }
        return ok(albums);
    }

    /** The works of the singer's account: title, cover; the second is hidden. */
    private static final Object[][] WORKS = {
            {"Twinkle sing-along", "/cover/work-twinkle.png", true},
            {"Practice take", "/cover/work-practice.png", false},
            {"Two Tigers duet", "/cover/work-tigers.png", true},
    };

    /** The photos of the singer's account. */
    private static final String[] PHOTOS = {"/photo/stage.png", "/photo/studio.gif"};

    private StubServer.Response userPhotos(StubServer.Request request) {
        if (!String.valueOf(SINGER[4]).equals(request.query.get("userid"))) {
            return fail();
        }
        JsonArray photos = new JsonArray();
        for (String url : PHOTOS) {
            JsonObject photo = new JsonObject();
            photo.addProperty("url", url);
            photos.add(photo);
        }
        JsonObject data = new JsonObject();
        data.add("photos", photos);
        return ok(data);
    }

    private StubServer.Response userWorks(StubServer.Request request) {
        if (!String.valueOf(SINGER[4]).equals(request.query.get("userid"))) {
            return fail();
        }
        JsonArray works = new JsonArray();
        for (Object[] w : WORKS) {
            JsonObject work = new JsonObject();
            work.addProperty("title", (String) w[0]);
            work.addProperty("cover_url", (String) w[1]);
            work.addProperty("visible", (Boolean) w[2]);
            works.add(work);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", WORKS.length);
        data.add("works", works);
        return ok(data);
    }

    private StubServer.Response guestInfo(StubServer.Request request) {
        if (!String.valueOf(SINGER[4]).equals(request.query.get("userid"))) {
            return fail();
        }
        JsonObject user = new JsonObject();
        user.addProperty("nickname", (String) SINGER[1]);
        user.addProperty("fans", 1200);
        user.addProperty("follows", 3);
        user.addProperty("anchor_level", 12);
        return ok(user);
    }

    /** Fans of the playlist songs above: the collectors of the recommended playlists, by tickets given. */
    private StubServer.Response songFans(StubServer.Request request) {
        JsonArray fans = new JsonArray();
        for (Object[] s : KIDS_DEFAULT) {
            if (!s[2].equals(request.query.get("hash"))) {
                continue;
            }
            for (int i = 0; i < COLLECT_USERS.length; i++) {
                JsonObject fan = new JsonObject();
                fan.addProperty("nickname", (String) COLLECT_USERS[i][1]);
                fan.addProperty("tickets", 30 - 10 * i);
                fans.add(fan);
            }
        }
        return ok(fans);
    }
}
