package com.zaltatro.android.app.common.comment.controller;

import com.zaltatro.framework.common.utils.ResultCallback;

import java.util.HashSet;
import java.util.Set;

/** Answers a comment page's media requests, and forgets those of a page that goes. */
public class CommentControllerImpl {
    private final Set<Object> cancelled = new HashSet<>();

    /**
     * The media a comment is attached to: the id of a song, album or playlist; "subject" (the topic itself)
     * carries none, and is answered with an empty result.
     */
    public void loadMediaInfo(Object owner, String code, String childrenId, ResultCallback<String, Void> callback) {
        if (cancelled.contains(owner) || callback == null) {
            return;
        }
        callback.onResult("subject".equals(code) || childrenId == null ? "" : childrenId);
    }

    public void cancel(Object owner) {
        cancelled.add(owner);
    }
}
