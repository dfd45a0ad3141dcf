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

    /** Told when a comment row's follow button is tapped, with the comment whose writer it follows. */
    public interface OnFollowClickListener {
        void onFollowClick(android.view.View view, com.zaltatro.android.app.common.comment.entity.CommentEntity entity);
    }

    /**
     * What the follow service counts a follow from a comment as: the comments of a song, a
     * playlist, an album or an MV (by the module code of the comment), else a comment anywhere.
     */
    public static String getFollowSource(String moduleCode) {
        if (moduleCode == null) {
            return "评论";
        }
        switch (moduleCode) {
            case "fc4be23b4e972707f36b8a828a93ba8a":
                return "歌曲评论";
            case "ca53b96fe5a1d9c22d71c8f522ef7c4f":
                return "歌单评论";
            case "94f1792ced1df89aa68a7939eaf2efca":
                return "专辑评论";
            case "db3664c219a6e350b00ab08d7f723a79":
                return "MV评论";
            default:
                return "评论";
        }
    }
}
