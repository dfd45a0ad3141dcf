package com.zaltatro.common.player.kugouplayer;

/** One piece of a recording made in several takes: the file that the take is written to. */
public class FileSegment {
    public final String path;

    public FileSegment(String path) {
        this.path = path;
    }
}
