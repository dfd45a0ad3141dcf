package com.zaltatro.android.app.common.comment.utils;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Counts the app's starts for the comment star (rating) prompt: starts from the launcher and
 * starts from a link, kept across runs; a link start remembers its link.
 */
public class CommentStarUtils {

    private static android.content.SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("comment_star", 0);
    }

    public static void onLaunchNormal(boolean count) {
        if (count) {
            prefs().edit().putInt("normal_launches", prefs().getInt("normal_launches", 0) + 1).apply();
        }
    }

    public static void onLaunchFromUri(String uri, boolean count) {
        android.content.SharedPreferences.Editor e = prefs().edit().putString("last_uri", uri);
        if (count) {
            e.putInt("uri_launches", prefs().getInt("uri_launches", 0) + 1);
        }
        e.apply();
    }
}
