/*
 * Adds a LikeHelper to the text comment row. initHolder finds the text view first and then
 * configures the helper for the new row. bindComment fills the text and then binds the helper with
 * the same entity. View type is 1 here, and TextLikeCommentDelegate returns 2.
 */
package com.zaltatro.android.app.player.comment.delegate;

import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

public class TextLikeHelperDelegate extends TextCommentDelegate {
    protected LikeHelper likeHelper = null;

    public TextLikeHelperDelegate(CommentHost host, DelegateFragment df) {
        super(host, df);
    }

    @Override
    protected CommentHolderBase createHolder(View contentView) {
        return initHolder(contentView);
    }

    @Override
    protected CommentViewHolder initHolder(View v) {
        CommentViewHolder result = super.initHolder(v);
        // Created once per delegate. setHost, setType and init run again on each initHolder,
        // and bindComment points the helper at the bound row's views.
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
            // The helper is re-pointed before bind because one helper is shared by every holder
            // this delegate builds.
            likeHelper.init(holder.view);
            likeHelper.bind(entity);
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.y1, null);
    }

    /**
     * Read by initHolder for setType, so a subclass override takes effect there.
     */
    public int getViewType() {
        return 1;
    }
}
