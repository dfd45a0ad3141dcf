/*
 * Text like-helper row with its own layout and view type 2. createHolder and initHolder only
 * forward to TextLikeHelperDelegate, so the helper setup there runs unchanged and receives type 2
 * through getViewType.
 */
package com.zaltatro.android.app.player.comment.delegate;

import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

public class TextLikeCommentDelegate extends TextLikeHelperDelegate {
    public TextLikeCommentDelegate(CommentHost host, DelegateFragment df) {
        super(host, df);
    }

    @Override
    protected CommentHolderBase createHolder(View contentView) {
        return initHolder(contentView);
    }

    @Override
    protected CommentViewHolder initHolder(View v) {
        return super.initHolder(v);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.xv, null);
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
