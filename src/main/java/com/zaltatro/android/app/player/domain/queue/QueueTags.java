package com.zaltatro.android.app.player.domain.queue;

/** The tags that the play queue's entries carry in their source. */
public final class QueueTags {

    /** An entry queued from the source list's own tag. */
    public static final String SOURCE_TAG = "/queue_source";

    private QueueTags() {
    }
}
