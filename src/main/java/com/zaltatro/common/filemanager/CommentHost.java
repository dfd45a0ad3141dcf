package com.zaltatro.common.filemanager;

/** The marker whose class name ends the follow table's provider uris. */
public final class CommentHost {

    private CommentHost() {
    }
}
