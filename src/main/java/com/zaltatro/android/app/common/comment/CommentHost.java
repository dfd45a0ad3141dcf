/*
 * Gives the controller the host's comment type, which selects the entity it displays.
 */
package com.zaltatro.android.app.common.comment;

public interface CommentHost {

    interface CommentHostCallback {
        int getCommentType();
    }
}
