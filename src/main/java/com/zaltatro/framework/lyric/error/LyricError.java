package com.zaltatro.framework.lyric.error;

/** Why a song's lyric couldn't be had: a code (1 network, 2 none found, 3 unreadable) and a message. */
public class LyricError {

    public final int code;
    public final String message;

    public LyricError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ":" + message;
    }
}
