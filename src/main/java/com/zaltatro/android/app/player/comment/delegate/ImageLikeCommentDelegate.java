/*
 * Adds a LikeHelper to the image comment row. initHolder builds the image holder and then
 * configures the helper with host, view type and the new row. bindComment binds text and images
 * first and the helper for the same entity after. View type is 1 here, and LikeCommentDelegate
 * returns 2 with its own layout.
 */
package com.zaltatro.android.app.player.comment.delegate;

import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

public class ImageLikeCommentDelegate extends ImageCommentDelegate {
    protected LikeHelper likeHelper = null;

    public ImageLikeCommentDelegate(CommentHost host, DelegateFragment df) {
        super(host, df);
    }

    @Override
    protected CommentHolderBase createHolder(View contentView) {
        return initHolder(contentView);
    }

    @Override
    protected CommentViewHolder initHolder(View v) {
        CommentViewHolder result = super.initHolder(v);
        // One helper per delegate, created lazily. Host, type and views are applied again on every
        // initHolder, and bindComment points it at the bound row's views.
        if (likeHelper == null) {
            likeHelper = new LikeHelper(fragment);
        }

        likeHelper.setHost(host);
        likeHelper.setType(getViewType());
        likeHelper.init(v);
        return result;
    }

    @Override
    protected void bindComment(CommentEntity entity, int position) {
        super.bindComment(entity, position);
        if (likeHelper != null) {
            // The helper is re-pointed before bind because one helper serves all holders of this
            // delegate.
            likeHelper.init(holder.view);
            likeHelper.bind(entity);
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.y0, null);
    }

    /**
     * Passed to setType in initHolder, so an override changes the type the helper is given.
     */
    public int getViewType() {
        return 1;
    }
}
