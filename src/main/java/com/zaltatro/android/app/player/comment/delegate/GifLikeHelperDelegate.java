/*
 * Adds a LikeHelper to the GIF comment row. initHolder builds the GIF holder first and then gives
 * the helper the host, the view type and the new row. bindComment runs the full GIF bind and then
 * has the helper bind the same entity.
 */
package com.zaltatro.android.app.player.comment.delegate;

import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

public class GifLikeHelperDelegate extends GifCommentDelegate {
    protected LikeHelper likeHelper = null;

    public GifLikeHelperDelegate(CommentHost host, DelegateFragment df) {
        super(host, df);
    }

    @Override
    protected CommentHolderBase createHolder(View contentView) {
        return initHolder(contentView);
    }

    @Override
    protected CommentViewHolder initHolder(View v) {
        CommentViewHolder result = super.initHolder(v);
        // Created lazily, once per delegate. It is re-initialised on every initHolder, and
        // bindComment points it at the bound row's views.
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
            // init must come before bind: one helper serves every holder this delegate creates, so
            // without it the entity would go to whichever row was initialised last.
            likeHelper.init(holder.view);
            likeHelper.bind(entity);
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.y2, null);
    }

    /**
     * Read in initHolder for setType; GifLikeCommentDelegate overrides it to return 2.
     */
    public int getViewType() {
        return 1;
    }
}
