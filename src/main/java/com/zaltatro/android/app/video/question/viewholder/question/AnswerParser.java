package com.zaltatro.android.app.video.question.viewholder.question;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the words out of a dictation result of the speech recognizer (json: ws[].cw[].w, the first candidate of each word). */
class AnswerParser {

    static String parse(String json) throws JSONException {
        StringBuilder text = new StringBuilder();
        JSONArray words = new JSONObject(json).optJSONArray("ws");
        for (int i = 0; words != null && i < words.length(); i++) {
            JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
            if (candidates != null && candidates.length() > 0) {
                text.append(candidates.getJSONObject(0).optString("w"));
            }
        }
        return text.toString();
    }
}
