package com.zaltatro.android.app.common.comment.util;

import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** Opens a web page from a comment or dynamic page, the way the comment pages open theirs. */
public class CommentWebHelper {
    public static void openWebPage(DelegateFragment fragment, String url) {
        CommentStarUtils.openWebPage(fragment, url);
    }
}
