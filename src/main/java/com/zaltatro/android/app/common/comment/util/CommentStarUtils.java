package com.zaltatro.android.app.common.comment.util;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.common.base.AbsFrameworkFragment;

/** Opens the dynamics' topic and banner links in the app's web page. */
public class CommentStarUtils {

    public static void openTopic(AbsFrameworkFragment fragment, String url) {
        NavigationUtils.startWebFragment(fragment, "", url);
    }

    public static void openLink(AbsFrameworkFragment fragment, String url) {
        NavigationUtils.startWebFragment(fragment, "", url);
    }
}
