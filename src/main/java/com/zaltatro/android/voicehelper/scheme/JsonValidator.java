/*
 * Tells whether text, after trimming, parses as a JSON object or array. Only its first character
 * picks which parser runs.
 */
package com.zaltatro.android.voicehelper.scheme;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Whether a text is a JSON object or array. */
public class JsonValidator {

    public static boolean isValidJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                new JSONObject(trimmed);
                return true;
            }
            if (trimmed.startsWith("[")) {
                new JSONArray(trimmed);
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        // Anything else, such as a bare number or a quoted string, is false even when it is valid
        // JSON.
        return false;
    }
}
