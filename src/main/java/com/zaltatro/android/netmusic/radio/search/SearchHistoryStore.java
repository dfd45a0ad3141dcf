package com.zaltatro.android.netmusic.radio.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The radio search's history: the keywords searched or picked, newest first, each once, at most
 * MAX_COUNT of them, kept in the app's preferences.
 */
public class SearchHistoryStore {

    static final String PREFS = "radio_search_history";
    static final String KEY = "keywords";
    static final int MAX_COUNT = 10;

    public static String[] getAll(Context context) {
        List<String> list = read(context);
        return list.toArray(new String[0]);
    }

    /** A searched keyword goes to the front; blank keywords are not kept. */
    public static void saveKeyword(Context context, String keyword) {
        if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        String word = keyword.trim();
        List<String> list = read(context);
        list.remove(word);
        list.add(0, word);
        while (list.size() > MAX_COUNT) {
            list.remove(list.size() - 1);
        }
        write(context, list);
    }

    /** A keyword picked from the history moves to the front, as a search does. */
    public static void addKeyword(Context context, String keyword) {
        saveKeyword(context, keyword);
    }

    public static void clear(Context context) {
        prefs(context).edit().remove(KEY).apply();
    }

    private static List<String> read(Context context) {
        List<String> list = new ArrayList<>();
        String json = prefs(context).getString(KEY, null);
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
            } catch (JSONException e) {
                list.clear();
            }
        }
        return list;
    }

    private static void write(Context context, List<String> list) {
        prefs(context).edit().putString(KEY, new JSONArray(list).toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
