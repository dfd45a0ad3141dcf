package com.zaltatro.android.app.common.comment.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zaltatro.android.app.common.comment.entity.CommentConfigEntity;
import com.zaltatro.common.app.KGCommonApplication;

/** The comment settings as saved: the emoji switch and the copy rights that a web page sets. */
public class CommentConfigManager {

    private static final CommentConfigManager INSTANCE = new CommentConfigManager();

    public static CommentConfigManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("comment_config", Context.MODE_PRIVATE);
    }

    public boolean isEmojiEnabled() {
        return prefs().getBoolean("emoji", true);
    }

    /** The saved copy rights, or new (no copying) when none are saved. */
    public CommentConfigEntity.DataBean.CopyBean getCopyBean() {
        String json = prefs().getString("copy", null);
        if (json != null) {
            try {
                CommentConfigEntity.DataBean.CopyBean copy = new Gson().fromJson(json, CommentConfigEntity.DataBean.CopyBean.class);
                if (copy != null) {
                    return copy;
                }
            } catch (JsonSyntaxException e) {
                // saved text unreadable: start again
            }
        }
        return new CommentConfigEntity.DataBean.CopyBean();
    }

    public void saveCopyConfig(String json) {
        prefs().edit().putString("copy", json).apply();
    }
}
