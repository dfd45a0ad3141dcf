/*
 * Turns the JSON array text a mini-app hands over into KGSong objects for the player. Array
 * elements that are not objects, or that have no hash, are skipped. If the text is not an array,
 * the result is empty. A failure partway through returns the songs read so far, and no exception
 * reaches the caller.
 */
package com.zaltatro.android.app.miniapp.utils;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGSong;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads the songs a mini-app hands over: a JSON array of {hash, songname, singername, filename}. */
public class MiniAppSongParser {

    public static List<KGSong> parse(String json) {
        List<KGSong> songs = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                // A hash that is missing or empty drops only that element, and the loop goes on to
                // the next one.
                if (o == null || TextUtils.isEmpty(o.optString("hash"))) {
                    continue;
                }
                KGSong song = new KGSong();
                song.setHashValue(o.optString("hash"));
                song.setSongName(o.optString("songname"));
                song.setSingerName(o.optString("singername"));
                // Without a filename, the display name is built as "singer - song". For example,
                // singername A and songname B give "A - B". If both are missing, the result is " -
                // ".
                song.setDisplayName(o.optString("filename", o.optString("singername") + " - " + o.optString("songname")));
                songs.add(song);
            }
        } catch (Exception e) {
            return songs;
        }
        return songs;
    }
}
