/*
 * Loads the song, playlist and album pages of a tag with blocking GETs. All three build their
 * address in pageUrl, which adds tagid, page and a fixed pagesize, and fetch it through get, which
 * throws on a reply that is not 2xx; errors are not caught here but thrown to the caller. Songs
 * are parsed by SongListFetcher into a SongListResponse, while playlists and albums are read here
 * from data.total and data.info. sourceType and extraParams are instance state read only by
 * loadSongs, so they must be set before it is called.
 */
package com.zaltatro.android.netmusic.discovery.request;

import android.app.Activity;
import android.content.Context;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.bills.classfication.protocol.SongListFetcher;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel;
import com.zaltatro.android.netmusic.discovery.DiscoveryPage;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a tag page's tabs page by page: the tag's songs (in the song lists' form), its playlists and
 * its albums, each {status, data: {total, info: [...]}}. Blocks; call it off the main thread.
 */
public class DiscoveryClient {
    static final String SONGS_URL = "https://pubsongs.example/v1/tag/songs";
    static final String SPECIALS_URL = "https://pubsongs.example/v1/tag/specials";
    static final String ALBUMS_URL = "https://pubsongs.example/v1/tag/albums";
    /**
     * Every request asks for 30 rows, so page 1 covers rows 1 to 30 and page 3 rows 61 to 90; a
     * total of 75 thus fills three pages.
     */
    static final int PAGE_SIZE = 30;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Activity activity;
    /**
     * Sent as source_type on every song request; it is 0 until setSourceType is called.
     */
    private int sourceType;
    /**
     * Null leaves the extra parameter out of the song request.
     */
    private String extraParams;

    /** A page of the tag's songs; success when the server answered well. */
    public static class SongPage {
        public boolean success;
        public int total;
        public List<KGSong> songs;
    }

    /** A page of the tag's albums. */
    public static class AlbumPage {
        public boolean success;
        public int total;
        /**
         * Starts empty so a reply without info yields an empty list rather than null.
         */
        public List<SingerAlbum> albums = new ArrayList<>();
    }

    public DiscoveryClient(Activity activity) {
        this.activity = activity;
    }

    /** The kind of page the songs are played from, sent with the song request. */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /** Json that rides along with the song request (the tag and the page's title). */
    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public SongPage loadSongs(Context context, int songTag, int page, String sourcePath) throws Exception {
        HttpUrl.Builder url = pageUrl(SONGS_URL, songTag, page).addQueryParameter("source_type", String.valueOf(sourceType));
        if (extraParams != null) {
            url.addQueryParameter("extra", extraParams);
        }
        SongListResponse response = new SongListResponse();
        // parseSongList fills response from the body and is given sourcePath; success below means
        // status 1, and songs is whatever the response holds after parsing.
        new SongListFetcher(null).parseSongList(get(url.build()), response, sourcePath, null);
        SongPage songPage = new SongPage();
        songPage.success = response.getStatus() == 1;
        songPage.total = response.getTotal();
        songPage.songs = response.getSongs();
        return songPage;
    }

    public DiscoveryPage loadSpecials(int specialTag, int page, int tagId) throws Exception {
        // On top of tagid, page and pagesize, the playlist request carries tagId as parent_tagid.
        JSONObject root = new JSONObject(get(pageUrl(SPECIALS_URL, specialTag, page)
                .addQueryParameter("parent_tagid", String.valueOf(tagId)).build()));
        DiscoveryPage result = new DiscoveryPage();
        result.status = root.optInt("status");
        JSONObject data = root.optJSONObject("data");
        JSONArray info = data == null ? null : data.optJSONArray("info");
        // Total falls to 0 when data is absent; a missing info array gives no entries but keeps
        // the status.
        result.total = data == null ? 0 : data.optInt("total");
        for (int i = 0; info != null && i < info.length(); i++) {
            JSONObject item = info.getJSONObject(i);
            DiscoveryModel.DiscoveryEntry entry = new DiscoveryModel.DiscoveryEntry();
            entry.specialId = item.optInt("specialid");
            entry.specialName = item.optString("specialname");
            // name and imageUrl mirror specialName and imgUrl so either pair reads the same value;
            // unlike SpecialListParser, suid is not read here.
            entry.name = entry.specialName;
            entry.imgUrl = item.optString("imgurl");
            entry.playCount = item.optLong("playcount");
            entry.globalCollectionId = item.optString("global_collection_id");
            entry.imageUrl = entry.imgUrl;
            entry.listId = item.optInt("listid");
            entry.collectCount = item.optInt("collectcount");
            result.entries.add(entry);
        }
        return result;
    }

    public AlbumPage loadAlbums(int albumTag, int page) throws Exception {
        JSONObject root = new JSONObject(get(pageUrl(ALBUMS_URL, albumTag, page).build()));
        AlbumPage result = new AlbumPage();
        // Only status 1 counts as success; other values still fill total and albums from the
        // reply.
        result.success = root.optInt("status") == 1;
        JSONObject data = root.optJSONObject("data");
        JSONArray info = data == null ? null : data.optJSONArray("info");
        result.total = data == null ? 0 : data.optInt("total");
        for (int i = 0; info != null && i < info.length(); i++) {
            JSONObject item = info.getJSONObject(i);
            SingerAlbum album = new SingerAlbum();
            album.setAlbumId(item.optInt("albumid"));
            album.setAlbumName(item.optString("albumname"));
            album.setSingerName(item.optString("singername"));
            album.setImageUrl(item.optString("imgurl"));
            result.albums.add(album);
        }
        return result;
    }

    /**
     * Returns the builder unbuilt so callers can add their own parameters before build.
     */
    private static HttpUrl.Builder pageUrl(String url, int tag, int page) {
        return HttpUrl.get(ApiUrls.toServer(url)).newBuilder()
                .addQueryParameter("tagid", String.valueOf(tag))
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(PAGE_SIZE));
    }

    private static String get(HttpUrl url) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            // A reply that is not 2xx, or has no body, throws IOException with the HTTP code, e.g.
            // "HTTP 404"; the try block closes the response after the body is read into a string.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}
