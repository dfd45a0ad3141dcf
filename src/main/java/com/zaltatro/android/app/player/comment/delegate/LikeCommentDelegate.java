/*
 * Uses the image like-helper row with its own layout and view type 2, which
 * ImageLikeCommentDelegate.initHolder hands to LikeHelper.setType; binding is inherited unchanged.
 */
package com.zaltatro.android.app.player.comment.delegate;

import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

public class LikeCommentDelegate extends ImageLikeCommentDelegate {
    public LikeCommentDelegate(CommentHost host, DelegateFragment df) {
        super(host, df);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.xu, null);
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
