package com.zaltatro.android.child.comment;

/**
 * Hears a comment input with an emoji button: the button's tap and the text to send. A list
 * dialog's retry is not asked of it.
 */
public interface CommentListener extends CommentDialogListener {

    void onEmojiClick();

    @Override
    default void onRetry() {
    }
}
