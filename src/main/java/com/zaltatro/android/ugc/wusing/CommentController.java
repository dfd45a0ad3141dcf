package com.zaltatro.android.ugc.wusing;

/** The dance-video upload page's answers to the web page's calls. */
public class CommentController {

    /** The answer to a call that the page took. */
    public static String getDefaultResult() {
        return "{\"status\":1}";
    }
}
