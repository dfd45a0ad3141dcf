/*
 * Keeps the history as one JSON array string in private preferences, and rebuilds it on each add
 * with the new entry first. It copies older entries after it, dropping any with the same type and
 * hash, until 100 are kept. add is synchronized so concurrent adds cannot lose each other's
 * read-modify-write.
 */
package com.zaltatro.android.history.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The files the user downloaded lately (type 2: an MV), newest first, at most 100. */
public class DownloadHistory {

    private static final int MAX = 100;

    public static synchronized void add(int type, long id, String hash, String name) {
        SharedPreferences prefs = KGCommonApplication.getContext().getSharedPreferences("download_history", Context.MODE_PRIVATE);
        JSONArray old;
        try {
            old = new JSONArray(prefs.getString("items", "[]"));
        } catch (JSONException e) {
            // Unreadable stored text restarts the history empty instead of failing the add.
            old = new JSONArray();
        }
        JSONArray items = new JSONArray();
        try {
            items.put(new JSONObject().put("type", type).put("id", id).put("hash", hash).put("name", name));
            // The limit counts the new entry too, so at most 99 old ones survive.
            for (int i = 0; i < old.length() && items.length() < MAX; i++) {
                JSONObject item = old.getJSONObject(i);
                if (!(item.optInt("type") == type && String.valueOf(hash).equals(item.optString("hash")))) {
                    items.put(item);
                }
            }
        } catch (JSONException e) {
            // Any JSON error while building leaves the stored history unchanged.
            return;
        }
        prefs.edit().putString("items", items.toString()).apply();
    }
}
