package com.zaltatro.android.child.comment;

/**
 * Hears a comment input: a request for preset texts, and the text to send.
 */
public interface CommentInputListener {

    void onRequestInput();

    void onSend(String content);
}
