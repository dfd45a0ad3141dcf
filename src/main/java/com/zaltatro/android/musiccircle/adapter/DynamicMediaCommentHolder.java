/*
 * Builds the comment row that shows a dynamic's media card and action strip beneath the comment
 * text. initHolder extends the base holder with an ImagesViewHolder for the text, creates one
 * DynamicMediaHolder and one DynamicActionHolder per row view and stores both as an Object array
 * tag on that text view. bindComment sets the formatted text, shows or hides the card and detail
 * area depending on whether the item is a DynamicEntity, and for those items binds both holders
 * taken back from the tag.
 */
package com.zaltatro.android.musiccircle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.app.player.comment.delegate.BaseCommentDelegate;
import com.zaltatro.android.app.player.comment.delegate.CommentHolderBase;
import com.zaltatro.android.app.player.comment.delegate.CommentViewHolder;
import com.zaltatro.android.app.player.comment.delegate.ImagesViewHolder;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;

public class DynamicMediaCommentHolder extends BaseCommentDelegate{
    private DynamicMediaHolder mediaHolder = null;
    private DynamicActionHolder actionHolder;

    public DynamicMediaCommentHolder(CommentHost commentHost, DelegateFragment delegate) {
        super(commentHost, delegate);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.x3, null);
    }

    @Override
    protected CommentViewHolder initHolder(View convertView) {
        CommentViewHolder viewHolder = super.initHolder(convertView);
        viewHolder.imageHolder = new ImagesViewHolder();
        viewHolder.imageHolder.contentText = (TextView) convertView.findViewById(R.id.dyo);
        // The holders are created for each new convertView and kept with that row's views.
        mediaHolder = new DynamicMediaHolder(fragment);
        mediaHolder.bindViews(fragment.getContext(), convertView);
        actionHolder = new DynamicActionHolder();
        actionHolder.bindViews(fragment.getContext(), convertView);
        // Index 0 holds the media holder and index 1 the action holder; bindComment reads them in
        // that order.
        viewHolder.imageHolder.contentText.setTag(R.id.dyo, new Object[]{mediaHolder, actionHolder});
        return viewHolder;
    }

    @Override
    protected CommentHolderBase createHolder(View convertView) {
        return initHolder(convertView);
    }

    @Override
    protected void bindComment(CommentEntity commentEntity, int position) {
        super.bindComment(commentEntity, position);
        ((CommentViewHolder) holder).imageHolder.contentText.setText(commentEntity.getContent().getContentFormatted());
        // Non-dynamic comments hide the card container and the detail area, so a recycled row does
        // not show the last dynamic's media.
        int parts = commentEntity instanceof DynamicEntity ? View.VISIBLE : View.GONE;
        holder.view.findViewById(R.id.hkd).setVisibility(parts);
        holder.view.findViewById(R.id.hjh).setVisibility(parts);
        if (commentEntity instanceof DynamicEntity) {
            Object[] rowHolders = (Object[]) ((CommentViewHolder) holder).imageHolder.contentText.getTag(R.id.dyo);
            mediaHolder = (DynamicMediaHolder) rowHolders[0];
            actionHolder = (DynamicActionHolder) rowHolders[1];
            mediaHolder.bindEntity((DynamicEntity) commentEntity);
            // The listener is set before bindEntity; the action holder reads it only when a click
            // happens.
            actionHolder.setListener(ktvListener);
            actionHolder.bindEntity((DynamicEntity)commentEntity);
        }
    }

}
