package com.zaltatro.android.common.entity;

/**
 * The part of a song that is played, in milliseconds from its start (a climax clip, or the piece
 * of a programme that a personal FM item covers), and the words a song list shows of it beside the
 * singer (text; as a CharSequence it reads as those words, empty when there are none).
 */
public class ExtraInfo implements CharSequence {
    public long start;
    public long end;
    public String text;
    /** The list's source key and flag that the song was shown under. */
    public String sourceKey;
    public boolean sourceFlag;

    public ExtraInfo() {
    }

    public ExtraInfo(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int length() {
        return toString().length();
    }

    @Override
    public char charAt(int index) {
        return toString().charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return toString().subSequence(start, end);
    }

    @Override
    public String toString() {
        return text == null ? "" : text;
    }
}
