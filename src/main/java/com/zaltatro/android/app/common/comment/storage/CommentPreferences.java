package com.zaltatro.android.app.common.comment.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/** The comment pages' stored flags (tips already shown and the like). */
public class CommentPreferences {

    private static final CommentPreferences INSTANCE = new CommentPreferences();

    public static CommentPreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("comment_preferences", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
