/*
 * Keeps the search history as one JSON array string in a private preferences file; every change
 * reads the whole array into a list, edits it and writes it back. save trims, dedupes and caps the
 * list, remove drops one exact entry, and clear deletes the key so the next read starts from an
 * empty array.
 */
package com.zaltatro.android.audiobook.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The program search's history: the keywords searched, newest first, each once, at most
 * MAX_COUNT of them, kept in the app's preferences.
 */
public class CommentController {
    static final String PREFS = "program_search_history";
    static final String KEY = "keywords";
    static final int MAX_COUNT = 10;

    public static String[] getKeywords(Context context) {
        return read(context).toArray(new String[0]);
    }

    /** A searched keyword goes to the front; blank keywords are not kept. */
    public static void save(Context context, String keyword) {
        // Null, empty and whitespace-only keywords leave the history as it is.
        if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        List<String> list = read(context);
        // Removing the trimmed keyword first keeps each keyword once: searching "cat" again moves
        // it from its old place to the front instead of adding a copy.
        list.remove(keyword.trim());
        list.add(0, keyword.trim());
        // With ten stored and a new keyword added, the list holds eleven, and the last, oldest
        // entry is dropped.
        while (list.size() > MAX_COUNT) {
            list.remove(list.size() - 1);
        }
        write(context, list);
    }

    public static void remove(Context context, String keyword) {
        List<String> list = read(context);
        // Matches the stored text exactly, without trimming; nothing is written when the keyword
        // isn't there.
        if (list.remove(keyword)) {
            write(context, list);
        }
    }

    public static void clear(Context context) {
        prefs(context).edit().remove(KEY).apply();
    }

    private static List<String> read(Context context) {
        List<String> list = new ArrayList<>();
        try {
            // A missing key reads as "[]", an empty history.
            JSONArray array = new JSONArray(prefs(context).getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Unparsable stored text counts as no history, and entries added before the failure
            // are dropped too.
            list.clear();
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
