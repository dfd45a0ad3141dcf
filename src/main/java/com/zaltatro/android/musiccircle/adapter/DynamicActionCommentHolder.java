/*
 * Supplies the comment row reported as view type 2: an image-and-like comment row that also
 * carries the dynamic's action strip. initHolder builds a DynamicActionHolder over each new row
 * view and stores it as a view tag under R.id.hjh. bindComment first lets the base class bind the
 * comment, then, for DynamicEntity items only, reads that row's holder back, gives it ktvListener
 * and binds the entity.
 */
package com.zaltatro.android.musiccircle.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.app.player.comment.delegate.CommentHolderBase;
import com.zaltatro.android.app.player.comment.delegate.CommentViewHolder;
import com.zaltatro.android.app.player.comment.delegate.ImageLikeCommentDelegate;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;

public class DynamicActionCommentHolder extends ImageLikeCommentDelegate{
    private DynamicActionHolder actionHolder;

    public DynamicActionCommentHolder(CommentHost commentHost, DelegateFragment delegate) {
        super(commentHost, delegate);
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.xf, null);
    }

    @Override
    protected CommentHolderBase createHolder(View convertView) {
        return initHolder(convertView);
    }

    @Override
    protected CommentViewHolder initHolder(View convertView) {
        // A new action holder is made for every convertView and kept with that row's views, before
        // super.initHolder, so it exists by the time bindComment runs.
        actionHolder = new DynamicActionHolder();
        actionHolder.bindViews(fragment.getContext(), convertView);
        convertView.setTag(R.id.hjh, actionHolder);
        return super.initHolder(convertView);
    }

    @Override
    protected void bindComment(CommentEntity commentEntity, int position) {
        super.bindComment(commentEntity, position);
        // The field check only needs some row to have been initialised; the holder actually used
        // is re-read from the row view's tag, so binding goes through the holder made for this
        // row's views rather than the one created most recently.
        if (actionHolder != null && commentEntity instanceof DynamicEntity) {
            actionHolder = (DynamicActionHolder) holder.view.getTag(R.id.hjh);
            actionHolder.setListener(ktvListener);
            actionHolder.bindEntity((DynamicEntity)commentEntity);
        }
    }
}
