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

    /** Runs an action a page's section hands over: a web address opens as a web page, else it is a page route. */
    public static void handleAction(com.zaltatro.android.common.delegate.DelegateFragment fragment, String action) {
        if (action == null || action.length() == 0) {
            return;
        }
        if (action.startsWith("http://") || action.startsWith("https://")) {
            com.zaltatro.android.app.flexowebview.KugouWebUtils.openWebPage(KGCommonApplication.getContext(), "", action);
        } else {
            com.zaltatro.framework.router.PageRouter.getInstance().open(action);
        }
    }
}
