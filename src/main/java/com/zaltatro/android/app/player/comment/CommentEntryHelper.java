package com.zaltatro.android.app.player.comment;

/**
 * The entry button that a comment page's title bar holds beside the title. Only song comments
 * (their code generator) have one.
 */
public class CommentEntryHelper {
    static final String SONG_CODE_GENERATOR = "fc4be23b4e972707f36b8a828a93ba8a";

    /** The entry that the button opens. */
    public static class Entry {
    }

    private final Entry entry = new Entry();

    /** Pages of this code generator (the page's "cmt_code_generator" argument) have the entry. */
    public static boolean isSupported(String codeGenerator) {
        return SONG_CODE_GENERATOR.equals(codeGenerator);
    }

    public Entry getEntry() {
        return entry;
    }
}
