/*
 * Binds a comment row whose only content of its own is the formatted comment text, on top of the
 * shared reply and like parts from BaseCommentDelegate.
 */
package com.zaltatro.android.app.player.comment.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.app.common.comment.helper.CommentStarUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

public class TextCommentDelegate extends BaseCommentDelegate {
    public TextCommentDelegate(CommentHost host, DelegateFragment df) {
        super(host, df);
    }

    @Override
    protected CommentHolderBase createHolder(View contentView) {
        return initHolder(contentView);
    }

    @Override
    protected CommentViewHolder initHolder(View v) {
        CommentViewHolder result = super.initHolder(v);
        // Only contentText of the new ImagesViewHolder is set, since this row has no image views.
        result.imageHolder = new ImagesViewHolder();
        result.imageHolder.contentText = (TextView) v.findViewById(R.id.dyo);
        return result;
    }

    @Override
    protected void bindComment(CommentEntity entity, int position) {
        super.bindComment(entity, position);
        // getContent is used without a null check, so every entity bound here must carry content.
        CommentStarUtils.resetTextView(((CommentViewHolder) holder).imageHolder.contentText);
        CommentStarUtils.setFormattedText(((CommentViewHolder) holder).imageHolder.contentText, entity.getContent().getContentFormatted());

    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.x5, null);
    }
}
