package com.zaltatro.android.app.common.comment.util;

import com.zaltatro.common.environment.EnvironmentHelper;

/** Comment authors and the signed-in user. */
public class CommentUserUtil {

    /** Whether the comment author's id is the signed-in user's. */
    public static boolean isCurrentUser(String userId) {
        return EnvironmentHelper.isLoggedIn() && String.valueOf(EnvironmentHelper.getUserId()).equals(userId);
    }
}
