package com.zaltatro.android.app.common.comment.utils;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** What a comment page does with its comments while it shows; on release the page's input lets go of the keyboard. */
public class CommentOperationHelper {

    public void release(DelegateFragment fragment) {
        CommentInputPanel.destroy(fragment);
    }
}
