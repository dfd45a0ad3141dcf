package com.zaltatro.android.source;

/**
 * Reads a song's source path (the statistics path of the page it was played from).
 */
public class SourceChecker {

    /** The marker that the personal FM puts in the source paths of the songs it plays ("/私人FM-n"). */
    static final String PERSONAL_FM_MARKER = "/私人FM";

    /** Whether the song was played from the personal FM. */
    public static boolean isPersonalFmSource(String source) {
        return source != null && source.contains(PERSONAL_FM_MARKER);
    }
}
