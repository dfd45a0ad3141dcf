package com.zaltatro.android.child.content.tosing;

/**
 * Titles of the sing content lists' items.
 */
public class SingContentUtil {

    /** A read work's title, the same at every position. */
    public static String getReadItemTitle(int position) {
        return "朗读作品";
    }
}
