package com.zaltatro.android.audiobook.entity;

/**
 * One row of an audiobook's detail list: a section header (1), a text body (2), a "more" row (3),
 * a free program (4), a recently updated program (5) or the end of that section (6); with the
 * row's padding (top, bottom, dp), how many lines its text may take, and its program.
 */
public class DetailItem {
    public final int type;
    public final String title;
    public final String content;
    private int paddingTop;
    private int paddingBottom;
    private int maxLines = Integer.MAX_VALUE;
    private KGLongAudio audio;

    public DetailItem(int type, String title, String content) {
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public DetailItem setPadding(int top, int bottom) {
        this.paddingTop = top;
        this.paddingBottom = bottom;
        return this;
    }

    public DetailItem setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public DetailItem setAudio(KGLongAudio audio) {
        this.audio = audio;
        return this;
    }

    /** The row's program; null for a header, text or end row. */
    public KGLongAudio getAudio() {
        return audio;
    }
}
