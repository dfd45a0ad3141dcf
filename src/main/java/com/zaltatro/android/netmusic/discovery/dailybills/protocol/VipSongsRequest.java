/*
 * Posts the user id and the ids already listed, and builds a Section from data.songs in the reply
 * when its status is 1. Each song gets a hash, song and mix ids, names and a "singer - song"
 * display name. The call blocks on the network. It returns a Result whose section stays null on
 * refusal or when there is no songs array, and it returns null when anything throws.
 */
package com.zaltatro.android.netmusic.discovery.dailybills.protocol;

import android.content.Context;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.discovery.dailybills.DailyBillData;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Claims a VIP's extra daily songs: the server answers with a further section of songs, none of
 * those already listed, or refuses a user without VIP. Blocks; call it off the main thread.
 */
public class VipSongsRequest {
    static final String URL = "https://kids.example/v1/dailybill/vip_songs";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * status is copied from the reply. section is set only when status is 1 and a songs array is
     * present.
     */
    public static class Result {
        private int status;
        private DailyBillData.Section section;

        public boolean isSuccess() {
            return status == 1;
        }

        public DailyBillData.Section getSection() {
            return section;
        }
    }

    /** Null when the request fails. */
    public Result request(Context context, List<Long> listedIds) {
        try {
            JSONObject body = new JSONObject();
            body.put("userid", EnvironmentHelper.getUserId());
            // The listed ids go out as a JSON array under "songid_list".
            body.put("songid_list", new JSONArray(listedIds));
            Request request = new Request.Builder().url(ApiUrls.toServer(URL))
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                JSONObject reply = new JSONObject(response.body().string());
                Result result = new Result();
                result.status = reply.optInt("status");
                // A missing "data" object or "songs" array leaves songs null, so no section is
                // built.
                JSONArray songs = reply.optJSONObject("data") == null ? null : reply.optJSONObject("data").optJSONArray("songs");
                // A success with an empty array still gives a Section, with no songs.
                if (result.isSuccess() && songs != null) {
                    List<KGSong> list = new ArrayList<>();
                    for (int i = 0; i < songs.length(); i++) {
                        JSONObject item = songs.getJSONObject(i);
                        KGSong song = new KGSong("每日歌曲推荐");
                        song.setHash(item.optString("hash"));
                        // The hash fills both fields, as in DailyBillLoader, so removeSongs and
                        // the play counter can match these songs by hash value.
                        song.setHashValue(item.optString("hash"));
                        song.setSongId(item.optLong("songid"));
                        song.setMixId(item.optLong("mixsongid"));
                        song.setTrackName(item.optString("songname"));
                        song.setSingerName(item.optString("singername"));
                        // Unlike DailyBillLoader, this always joins both parts. optString gives ""
                        // for a missing key, so a song "B" without a singer shows as " - B".
                        song.setDisplayName(item.optString("singername") + " - " + item.optString("songname"));
                        list.add(song);
                    }
                    result.section = new DailyBillData.Section(list);
                }
                return result;
            }
        } catch (Exception e) {
            // Any exception, including a bad entry in the songs array, drops the whole result. A
            // caller cannot tell a network failure from a malformed reply.
            return null;
        }
    }
}
