package com.zaltatro.android.child.comment.dialog;

import android.content.Context;

import com.zaltatro.android.child.comment.entity.CommentListEntity;
import com.zaltatro.android.child.comment.popup.CommentMenuPopup;

/**
 * The menu over one comment of a work's comment list ({@link CommentMenuPopup}): copy, report, or
 * delete the user's own comment.
 */
public class CommentPopup extends CommentMenuPopup {

    public CommentPopup(Context context) {
        super(context);
    }

    public void setOnCommentDeletedListener(final OnCommentDeletedListener listener) {
        setDeleteListener(new OnDeleteListener() {
            @Override
            public void onCommentDeleted(CommentListEntity.CommentItem item) {
                listener.onCommentDeleted(item);
            }
        });
    }

    /** The comment that the menu acts on, in the work whose comments the list shows. */
    public void setData(CommentListEntity.CommentItem item, String childrenId) {
        updateComment(item, childrenId);
    }

    public interface OnCommentDeletedListener {
        void onCommentDeleted(CommentListEntity.CommentItem item);
    }
}
