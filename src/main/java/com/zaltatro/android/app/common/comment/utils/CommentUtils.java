package com.zaltatro.android.app.common.comment.utils;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The comment and dynamic posting's helpers: a temporary picture's path and the time a post shows. */
public class CommentUtils {

    /** A new path for a temporary picture in the app's cache, ending in suffix. */
    public static String getTempImagePath(String suffix) {
        File dir = new File(KGCommonApplication.getContext().getCacheDir(), "comment_images");
        return new File(dir, System.currentTimeMillis() + suffix).getPath();
    }

    /** Now, as a comment's time reads ("yyyy-MM-dd HH:mm:ss"). */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
