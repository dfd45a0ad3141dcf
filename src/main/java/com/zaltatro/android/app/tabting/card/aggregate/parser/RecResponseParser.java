/*
 * Posts a JSON body to the aggregate endpoint and turns the reply into a TabResponse with one item
 * per module entry. parse reads status, errcode and error, then passes each object in "data" to
 * readModule. readModule picks a payload class by the entry's "type" and fills it from the entry's
 * own "data" object, except for "newsong", whose fields readNewSongs reads from the entry itself.
 * Every read uses org.json's opt methods, so absent keys give defaults instead of exceptions. Each
 * item is added both to the card reply's items and to the list set as the feed reply's items.
 */
package com.zaltatro.android.app.tabting.card.aggregate.parser;

import com.zaltatro.android.app.tabting.card.aggregate.model.response.CommentPayload;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.FxShowPayload;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.NewSongPayload;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.SpecialPayload;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.VideoPayload;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel;
import com.zaltatro.fanxing.tingtab.KanVideoEntity;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.TabResponse;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.TabResponseItem;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the listen tab's aggregate request ({"requests":[...]}) and reads its reply
 * {"status":1,"data":[{"type":"newsong",...},...]}: the new-songs module's item as its payload.
 * It blocks: callers run it off the main thread.
 */
public class RecResponseParser {
    /**
     * Passed through ApiUrls.toServer on every call before the request is built.
     */
    static final String URL = "http://tabting.example/v1/tab/aggregate";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The reply, or null when the request or its reading fails. */
    public TabResponse parse(String requestJson) {
        // requestJson is sent unchanged with a UTF-8 JSON media type, so the caller builds the
        // whole {"requests":[...]} body.
        Request request = new Request.Builder().url(ApiUrls.toServer(URL))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson)).build();
        // execute blocks the calling thread, and try-with-resources closes the response on both
        // the return and the catch paths.
        try (Response response = CLIENT.newCall(request).execute()) {
            // Reads the whole body as one string; a missing or non-JSON body throws into the
            // catch, so no partly read reply is returned.
            JSONObject root = new JSONObject(response.body().string());
            TabResponse result = new TabResponse();
            // A status other than 1 is still returned as a reply, not as null, so callers check
            // status themselves.
            result.status = root.optInt("status");
            result.errcode = root.optInt("errcode");
            result.error = root.optString("error");
            result.items = new ArrayList<>();
            java.util.List<com.zaltatro.android.app.tabting.feed.module.data.response.TabResponseItem> moduleItems = new ArrayList<>();
            JSONArray data = root.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so there may be fewer items than
                // array elements.
                if (item != null) {
                    com.zaltatro.android.app.tabting.feed.module.data.response.TabResponseItem read = readModule(item);
                    read.type = item.optString("type");
                    read.moduleKey = read.type;
                    result.items.add(read);
                    moduleItems.add(read);
                }
            }
            ((com.zaltatro.android.app.tabting.feed.module.data.response.TabResponse) result).items = moduleItems;
            return result;
        } catch (Exception e) {
            KGLog.e(e);
            // Every failure, whether network, body or JSON, gives null, so callers cannot tell the
            // causes apart.
            return null;
        }
    }

    /** The module's item: its payload class by its type, read from its "data". */
    private static com.zaltatro.android.app.tabting.feed.module.data.response.TabResponseItem readModule(JSONObject item) {
        // Null when the entry has no "data" object; each case but newsong then falls back to an
        // empty list and a zero count.
        JSONObject data = item.optJSONObject("data");
        // optString never returns null, so the switch cannot throw; an absent or unknown type goes
        // to default.
        switch (item.optString("type")) {
            case "newsong":
                return readNewSongs(item);
            case "special": {
                SpecialPayload payload = new SpecialPayload();
                payload.data = new SpecialPayload.Data();
                payload.data.list = new ArrayList<>();
                JSONArray list = data == null ? null : data.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject entry = list.optJSONObject(i);
                    if (entry != null) {
                        DiscoveryModel.DiscoveryEntry special = new com.zaltatro.android.netmusic.discovery.entity.DiscoveryEntry();
                        special.specialId = entry.optInt("specialid");
                        special.specialName = entry.optString("specialname");
                        special.imgUrl = entry.optString("imgurl");
                        special.playCount = entry.optLong("playcount");
                        payload.data.list.add(special);
                    }
                }
                // Kept as the raw number, 0 without data; SpecialRequestBuilder moves to a next
                // page only when it is exactly 1.
                payload.data.has_next = data == null ? 0 : data.optInt("has_next");
                return payload;
            }
            // "fx_show" is read into a VideoPayload of KanVideoEntity rows, the payload that
            // FxShowRequestBuilder.handle takes.
            case "fx_show": {
                VideoPayload payload = new VideoPayload();
                java.util.List<KanVideoEntity> videos = new ArrayList<>();
                JSONArray list = data == null ? null : data.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject entry = list.optJSONObject(i);
                    if (entry != null) {
                        KanVideoEntity video = new KanVideoEntity();
                        video.type = entry.optInt("type");
                        video.roomId = entry.optLong("roomid");
                        video.nickName = entry.optString("nickname");
                        video.imgPath = entry.optString("imgpath");
                        video.status = entry.optInt("status");
                        videos.add(video);
                    }
                }
                // hasNext is true only for has_next equal to 1: a value of 0 or 2, or a missing
                // data object, gives false.
                payload.data = new VideoPayload.Data(videos, data != null && data.optInt("has_next") == 1);
                return payload;
            }
            // "video" goes into an FxShowPayload whose list holds each raw JSONObject;
            // VideoRequestBuilder.handle advances its pager when that list is non-empty.
            case "video": {
                FxShowPayload payload = new FxShowPayload();
                java.util.List<Object> videos = new ArrayList<>();
                JSONArray list = data == null ? null : data.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    if (list.optJSONObject(i) != null) {
                        videos.add(list.optJSONObject(i));
                    }
                }
                payload.data = new FxShowPayload.Data(videos);
                return payload;
            }
            case "comment": {
                CommentPayload payload = new CommentPayload();
                CommentPayload.Result result = new CommentPayload.Result();
                result.comments = new ArrayList<>();
                // Only the page count is read and the comments list stays empty; with total_page
                // 3, CommentRequestBuilder stops asking from page 4.
                result.total_page = data == null ? 0 : data.optInt("total_page");
                payload.data = new CommentPayload.Data(result);
                return payload;
            }
            default:
                // An unknown type still yields a bare item, so it keeps its place in the reply,
                // with type and moduleKey set by parse.
                return new com.zaltatro.android.app.tabting.feed.module.data.response.TabResponseItem();
        }
    }

    /** {"type":"newsong","timestamp":..,"songList":{"status":1,"songs":[{"songName":..,"hashValue":..}]}} */
    private static NewSongPayload readNewSongs(JSONObject item) {
        NewSongPayload payload = new NewSongPayload();
        payload.type = item.optString("type");
        // A missing timestamp reads as 0, which NewSongRequestBuilder.handle ignores because it
        // only keeps a larger value.
        payload.timestamp = item.optLong("timestamp");
        JSONObject list = item.optJSONObject("songList");
        payload.songList = new SongListResponse();
        payload.songList.setStatus(list == null ? 0 : list.optInt("status"));
        JSONArray songs = list == null ? null : list.optJSONArray("songs");
        java.util.ArrayList<KGSong> read = new java.util.ArrayList<>();
        for (int i = 0; songs != null && i < songs.length(); i++) {
            JSONObject song = songs.optJSONObject(i);
            if (song != null) {
                KGSong kgSong = new KGSong();
                kgSong.setSongName(song.optString("songName"));
                kgSong.setHashValue(song.optString("hashValue"));
                read.add(kgSong);
            }
        }
        // The one list that was read is passed to both songList and payload.data, in the reply's
        // order.
        payload.songList.setSongs(read);
        payload.data = new NewSongPayload.Data();
        payload.data.setSongs(read);
        return payload;
    }
}
