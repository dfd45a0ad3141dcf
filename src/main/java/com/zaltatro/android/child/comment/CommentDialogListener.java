package com.zaltatro.android.child.comment;

/**
 * Hears the comment dialog: a retry of the list after an error, and the text to send.
 */
public interface CommentDialogListener {

    void onRetry();

    void onSend(String content);
}
