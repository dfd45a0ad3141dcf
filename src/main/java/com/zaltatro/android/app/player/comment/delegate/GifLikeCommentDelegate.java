/*
 * Reuses the GIF like-helper row with its own layout and view type 2. Because
 * GifLikeHelperDelegate.initHolder passes getViewType to LikeHelper.setType, the helper is
 * configured with type 2.
 */
package com.zaltatro.android.app.player.comment.delegate;

import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

public class GifLikeCommentDelegate extends GifLikeHelperDelegate {

    public GifLikeCommentDelegate(CommentHost host, DelegateFragment df) {
        super(host, df);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.xw, null);
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
