package com.zaltatro.android.child.comment;

/**
 * A CommentInputListener whose request for preset texts arrives as an action click.
 */
public interface CommentActionListener extends CommentInputListener {

    void onActionClick();

    @Override
    default void onRequestInput() {
        onActionClick();
    }
}
