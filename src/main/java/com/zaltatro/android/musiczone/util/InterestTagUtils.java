package com.zaltatro.android.musiczone.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The interest tags that a web page sends, as {"tags":[...]} or a plain JSON array. */
public class InterestTagUtils {

    public static ArrayList<String> parseTags(String data) {
        ArrayList<String> tags = new ArrayList<>();
        if (TextUtils.isEmpty(data)) {
            return tags;
        }
        try {
            String text = data.trim();
            JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).optJSONArray("tags");
            for (int i = 0; array != null && i < array.length(); i++) {
                String tag = array.optString(i);
                if (!TextUtils.isEmpty(tag)) {
                    tags.add(tag);
                }
            }
        } catch (JSONException e) {
            // not JSON: no tags
        }
        return tags;
    }
}
