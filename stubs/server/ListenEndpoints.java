/*
 * Stand-in for the listen tab's servers: the daily pick's resource (its cover url), answered
 * from the data held below; the short-link service, which hands each long url a short one (the same
 * one on every later ask); the personal FM's songs of a mode, those after the last song heard; an
 * audiobook tag's albums (with no tag, every tag's), a page at a time, an album's latest programs and the albums a search finds;
 * the listen tab's new songs; the AI radio works a user subscribed to; the song recognition, which
 * finds the FM songs whose audio holds a recorded clip's bytes; the listen tab's MVs, three a page; its god
 * comments.
 */
package server;

public class ListenEndpoints implements StubServer.Endpoints {

    /** The daily pick's resource per area code. */
    private static final String[][] DAILY_RESOURCES = {
            {"1", "/daily/cover-1.png"},
    };

    /** The personal FM's songs: mode, hash, song name, singer name, mix song id, duration (ms). */
    private static final Object[][] FM_SONGS = {
            {1281, "A1B2C3D4E5F60718293A4B5C6D7E8F90", "Twinkle Little Star", "Kids Choir", 3001L, 120000L},
            {1281, "B2C3D4E5F60718293A4B5C6D7E8F90A1", "Two Tigers", "Kids Choir", 3002L, 95000L},
            {1282, "C3D4E5F60718293A4B5C6D7E8F90A1B2", "Little Swallow", "Sunny Band", 3003L, 150000L},
            {1283, "D4E5F60718293A4B5C6D7E8F90A1B2C3", "Lullaby", "Moon Trio", 3004L, 180000L},
            {1284, "E5F60718293A4B5C6D7E8F90A1B2C3D4", "Morning Radio Song", "Sunny Band", 3005L, 140000L},
    };

    /** The audiobook albums: tag id, album id, name, author, programs, plays, publish date. */
    private static final Object[][] AUDIOBOOK_ALBUMS = {
            {11, 501, "Bedtime Stories", "Aunt Moon", 30, 120000L, "2020-05-01"},
            {11, 502, "Animal Tales", "Uncle Tree", 12, 8000L, "2021-03-15"},
            {11, 503, "Fairy Tales", "Aunt Moon", 48, 56000L, "2019-11-20"},
            {12, 504, "Little Science", "Dr. Star", 20, 3000L, "2022-01-08"},
    };

    /** The new songs of the listen tab: song name, hash, published (ms). */
    private static final Object[][] NEW_SONGS = {
            {"Rainbow Song", "F60718293A4B5C6D7E8F90A1B2C3D4E5", 1700000200000L},
            {"Happy Morning", "0718293A4B5C6D7E8F90A1B2C3D4E5F6", 1700000100000L},
    };

    /** The god comments: id, writer, text, song name, song hash, likes. */
    private static final Object[][] GOD_COMMENTS = {
            {"g1", "Lily", "This song makes my day", "Rainbow Song", "F60718293A4B5C6D7E8F90A1B2C3D4E5", 320},
            {"g2", "Owen", "Sang it all the way home", "Happy Morning", "0718293A4B5C6D7E8F90A1B2C3D4E5F6", 215},
    };

    /** The listen tab's MVs: id, title. */
    private static final Object[][] MVS = {
            {701, "Twinkle Dance"}, {702, "Two Tigers Run"}, {703, "Rainbow Song"}, {704, "Happy Morning"},
    };

    /** The listen feed's recommended playlists: id, name, plays. */
    private static final Object[][] SPECIALS = {
            {5101, "Bedtime Lullabies", 52000L}, {5102, "Sing Along Classics", 38000L},
    };

    /** The tags the new songs may be filtered by: id, name. */
    private static final String[][] NEW_SONG_TAGS = {{"1", "儿歌"}, {"2", "英文"}, {"3", "故事"}};

    /** Long urls by the short code they were given; a code is the url's place in the list. */
    private final java.util.List<String> shortened = new java.util.ArrayList<>();

    /** The AI radio works each user subscribed to, as "userid/opusid". */
    private final java.util.Set<String> opusSubscriptions = new java.util.HashSet<>();

    @Override
    public void register(StubServer server) {
        server.handle("/v1/shorten", request -> {
            String url = request.query.get("url");
            if (url == null || url.isEmpty()) {
                return StubServer.Response.json("{\"status\":0,\"data\":\"\"}");
            }
            int code;
            synchronized (shortened) {
                code = shortened.indexOf(url);
                if (code < 0) {
                    shortened.add(url);
                    code = shortened.size() - 1;
                }
            }
            return StubServer.Response.json("{\"status\":1,\"data\":\"" + server.baseUrl() + "/s/"
                    + Integer.toString(code, 36) + "\"}");
        });
        server.handle("/v1/getresource/", request -> {
            String area = request.query.get("area_code");
            for (String[] resource : DAILY_RESOURCES) {
                if (resource[0].equals(area)) {
                    return StubServer.Response.json("{\"status\":1,\"data\":{\"cover_url\":\""
                            + server.baseUrl() + resource[1] + "\"}}");
                }
            }
            return StubServer.Response.json("{\"status\":0,\"data\":null}");
        });
        server.handle("/v1/category/albums", request -> albums(request.query.get("tag_id"), request.query.get("sort"),
                request.query.get("page"), request.query.get("pagesize")));
        server.handle("/v1/album/audios", request -> audios(request.query.get("album_id"), request.query.get("pagesize")));
        server.handle("/v1/tab/aggregate", request -> aggregate(request.bodyText()));
        server.handle("/v1/search/album", request -> searchAlbums(request.query.get("keyword")));
        server.handle("/v1/opus/subscribe", request -> subscribeOpus(request.bodyText(), true));
        server.handle("/v1/opus/unsubscribe", request -> subscribeOpus(request.bodyText(), false));
        server.handle("/v1/personal_fm/songs", request -> fmSongs(request.query.get("mode"), request.query.get("lasthash")));
        server.handle("/v1/audio/identify", request -> identify(request.body));
        server.handle("/v1/xmv/list", request -> mvList(request.query.get("page")));
        server.handle("/v1/comment/god", request -> godComments());
        server.handle("/v1/newsong/tags", request -> newSongTags());
    }

    /** The god comments: {"status":1,"list":[{"id":..,"userName":..,"content":{"content":..},..}]}. */
    private static StubServer.Response godComments() {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < GOD_COMMENTS.length; i++) {
            Object[] c = GOD_COMMENTS[i];
            list.append(i == 0 ? "" : ",").append("{\"id\":\"").append(c[0]).append("\",\"userName\":\"").append(c[1])
                    .append("\",\"content\":{\"content\":\"").append(c[2]).append("\"},\"special_child_name\":\"")
                    .append(c[3]).append("\",\"hash\":\"").append(c[4]).append("\",\"like\":{\"count\":").append(c[5])
                    .append("}}");
        }
        return StubServer.Response.json("{\"status\":1,\"total\":\"" + GOD_COMMENTS.length + "\",\"list\":[" + list + "]}");
    }

    /** The listen tab's MVs, three a page: {"status":1,"has_more":..,"list":[{"mv_id":..,"title":..}]}. */
    private static StubServer.Response mvList(String page) {
        int from;
        try {
            from = (Math.max(1, Integer.parseInt(page)) - 1) * 3;
        } catch (NumberFormatException e) {
            return StubServer.Response.json("{\"status\":0}");
        }
        StringBuilder list = new StringBuilder();
        for (int i = from; i < Math.min(from + 3, MVS.length); i++) {
            list.append(i == from ? "" : ",").append("{\"mv_id\":").append(MVS[i][0])
                    .append(",\"title\":\"").append(MVS[i][1]).append("\"}");
        }
        return StubServer.Response.json("{\"status\":1,\"has_more\":" + (from + 3 < MVS.length ? 1 : 0)
                + ",\"list\":[" + list + "]}");
    }

    /** A song's audio as the recognition service holds it: 8 s of 16-bit mono PCM at 8 kHz, made from its hash. */
    public static byte[] songAudio(String hash) {
        byte[] audio = new byte[8 * 8000 * 2];
        new java.util.Random(hash.hashCode()).nextBytes(audio);
        return audio;
    }

    /** The songs whose audio holds the clip's bytes (none for an empty clip). */
    private static StubServer.Response identify(byte[] clip) {
        StringBuilder songs = new StringBuilder();
        for (Object[] song : FM_SONGS) {
            byte[] audio = songAudio((String) song[1]);
            boolean found = false;
            for (int at = 0; clip.length > 0 && !found && at + clip.length <= audio.length; at++) {
                found = java.util.Arrays.equals(audio, at, at + clip.length, clip, 0, clip.length);
            }
            if (found) {
                appendSong(songs, song);
            }
        }
        return StubServer.Response.json("{\"status\":1,\"data\":{\"songs\":[" + songs + "]}}");
    }

    /** A signed-in user subscribes to an opus, or drops one they hold (status 0 when they hold none). */
    private StubServer.Response subscribeOpus(String form, boolean subscribe) {
        java.util.Map<String, String> fields = StubServer.parseQuery(form);
        String user = fields.getOrDefault("userid", "0");
        String opus = fields.getOrDefault("opus_id", "");
        if ("0".equals(user) || opus.isEmpty()) {
            return StubServer.Response.json("{\"status\":0,\"error_code\":20001}");
        }
        synchronized (opusSubscriptions) {
            boolean done = true;
            if (subscribe) {
                opusSubscriptions.add(user + "/" + opus);
            } else {
                done = opusSubscriptions.remove(user + "/" + opus);
            }
            return StubServer.Response.json(done ? "{\"status\":1}" : "{\"status\":0,\"error_code\":20002}");
        }
    }

    /** The songs of the mode (1281 when none is given), less the last song heard. */
    private static StubServer.Response fmSongs(String mode, String lastHash) {
        int wanted;
        try {
            wanted = Integer.parseInt(mode);
        } catch (RuntimeException e) {
            wanted = 1281;
        }
        StringBuilder songs = new StringBuilder();
        for (Object[] song : FM_SONGS) {
            if ((Integer) song[0] != wanted || song[1].equals(lastHash)) {
                continue;
            }
            appendSong(songs, song);
        }
        return StubServer.Response.json("{\"status\":1,\"data\":{\"songs\":[" + songs + "]}}");
    }

    private static void appendSong(StringBuilder songs, Object[] song) {
        songs.append(songs.length() == 0 ? "" : ",").append("{\"hash\":\"").append(song[1])
                .append("\",\"songname\":\"").append(song[2]).append("\",\"singername\":\"").append(song[3])
                .append("\",\"mixsongid\":").append(song[4]).append(",\"duration\":").append(song[5]).append('}');
    }

    /** A page of the tag's albums (no tag, 0: of every tag), the most played first ("hot") or the newest first. */
    private static StubServer.Response albums(String tag, String sort, String page, String pageSize) {
        java.util.List<Object[]> found = new java.util.ArrayList<>();
        for (Object[] album : AUDIOBOOK_ALBUMS) {
            if (String.valueOf(album[0]).equals(tag) || tag == null || "0".equals(tag)) {
                found.add(album);
            }
        }
        if ("hot".equals(sort)) {
            found.sort((a, b) -> Long.compare((Long) b[5], (Long) a[5]));
        } else {
            found.sort((a, b) -> ((String) b[6]).compareTo((String) a[6]));
        }
        int size = Math.max(1, parse(pageSize, 20));
        int from = Math.max(0, (parse(page, 1) - 1) * size);
        StringBuilder albums = new StringBuilder();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            Object[] a = found.get(i);
            albums.append(albums.length() == 0 ? "" : ",").append("{\"album_id\":").append(a[1])
                    .append(",\"album_name\":\"").append(a[2]).append("\",\"author_name\":\"").append(a[3])
                    .append("\",\"audio_total\":").append(a[4]).append(",\"play_count\":").append(a[5])
                    .append(",\"publish_date\":\"").append(a[6]).append("\"}");
        }
        return StubServer.Response.json("{\"status\":1,\"albums\":[" + albums + "]}");
    }

    /** The album's latest programs (an album of the list above has seven), at most a page of them. */
    private static StubServer.Response audios(String albumId, String pageSize) {
        boolean known = false;
        for (Object[] album : AUDIOBOOK_ALBUMS) {
            known |= String.valueOf(album[1]).equals(albumId);
        }
        StringBuilder audios = new StringBuilder();
        for (int i = 7; known && i > Math.max(0, 7 - parse(pageSize, 20)); i--) {
            audios.append(audios.length() == 0 ? "" : ",").append("{\"audioKey\":\"").append(albumId).append('-').append(i).append("\"}");
        }
        return StubServer.Response.json("{\"status\":" + (known ? 1 : 0) + ",\"audios\":[" + audios + "]}");
    }

    /** The listen tab's aggregate request: the new-songs module answers the songs after its timestamp, the special module the playlists. */
    private static StubServer.Response aggregate(String body) {
        StringBuilder items = new StringBuilder();
        if (body.contains("\"module\":\"newsong\"")) {
            java.util.regex.Matcher since = java.util.regex.Pattern.compile("\"timestamp\":(\\d+)").matcher(body);
            long after = since.find() ? Long.parseLong(since.group(1)) : 0;
            StringBuilder songs = new StringBuilder();
            long latest = after;
            for (Object[] song : NEW_SONGS) {
                if ((Long) song[2] > after) {
                    songs.append(songs.length() == 0 ? "" : ",").append("{\"songName\":\"").append(song[0])
                            .append("\",\"hashValue\":\"").append(song[1]).append("\"}");
                    latest = Math.max(latest, (Long) song[2]);
                }
            }
            items.append("{\"type\":\"newsong\",\"timestamp\":").append(latest)
                    .append(",\"songList\":{\"status\":1,\"songs\":[").append(songs).append("]}}");
        }
        if (body.contains("\"module\":\"special\"")) {
            StringBuilder list = new StringBuilder();
            for (Object[] special : SPECIALS) {
                list.append(list.length() == 0 ? "" : ",").append("{\"specialid\":").append(special[0])
                        .append(",\"specialname\":\"").append(special[1]).append("\",\"imgurl\":\"\",\"playcount\":")
                        .append(special[2]).append('}');
            }
            items.append(items.length() == 0 ? "" : ",").append("{\"type\":\"special\",\"data\":{\"has_next\":0,\"list\":[")
                    .append(list).append("]}}");
        }
        return StubServer.Response.json("{\"status\":1,\"data\":[" + items + "]}");
    }

    /** The new songs' filter tags. */
    private static StubServer.Response newSongTags() {
        StringBuilder tags = new StringBuilder();
        for (String[] tag : NEW_SONG_TAGS) {
            tags.append(tags.length() == 0 ? "" : ",").append("{\"id\":\"").append(tag[0]).append("\",\"name\":\"")
                    .append(tag[1]).append("\"}");
        }
        return StubServer.Response.json("{\"status\":1,\"data\":[" + tags + "]}");
    }

    /** The audiobook albums whose name holds the keyword (any case). */
    private static StubServer.Response searchAlbums(String keyword) {
        String wanted = keyword == null ? "" : keyword.toLowerCase(java.util.Locale.ROOT);
        StringBuilder albums = new StringBuilder();
        int total = 0;
        for (Object[] a : AUDIOBOOK_ALBUMS) {
            if (!wanted.isEmpty() && ((String) a[2]).toLowerCase(java.util.Locale.ROOT).contains(wanted)) {
                total++;
                albums.append(albums.length() == 0 ? "" : ",").append("{\"albumId\":").append(a[1])
                        .append(",\"albumName\":\"").append(a[2]).append("\",\"singerName\":\"").append(a[3])
                        .append("\",\"playCount\":").append(a[5]).append('}');
            }
        }
        return StubServer.Response.json("{\"status\":1,\"total\":" + total + ",\"albums\":[" + albums + "]}");
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
