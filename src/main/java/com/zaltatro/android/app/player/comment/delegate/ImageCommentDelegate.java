/*
 * Binds a comment row with formatted text and all of the comment's images. The image list, the
 * fragment and the shared gifPlayer are handed together to LongCommentImagesView, on top of the
 * reply and like parts bound by BaseCommentDelegate.
 */
package com.zaltatro.android.app.player.comment.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.app.common.comment.helper.CommentStarUtils;
import com.zaltatro.android.app.common.comment.widget.LongCommentImagesView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

public class ImageCommentDelegate extends BaseCommentDelegate {
    public ImageCommentDelegate(CommentHost host, DelegateFragment df) {
        super(host, df);
    }

    @Override
    protected CommentHolderBase createHolder(View contentView) {
        return initHolder(contentView);
    }

    @Override
    protected CommentViewHolder initHolder(View v) {
        // After the base views are found, a new ImagesViewHolder gets only the content text and
        // the images view; its other fields are not set here.
        CommentViewHolder result = super.initHolder(v);
        result.imageHolder = new ImagesViewHolder();
        result.imageHolder.contentText = (TextView) v.findViewById(R.id.dyo);
        result.imageHolder.imagesView = (LongCommentImagesView) v.findViewById(R.id.g5m);
        return result;
    }

    @Override
    protected void bindComment(CommentEntity entity, int position) {
        // The base bind runs first, so the reply and like parts are in place before the text and
        // images are filled.
        super.bindComment(entity, position);
        CommentStarUtils.resetTextView(((CommentViewHolder) holder).imageHolder.contentText);
        // The whole image list goes to the images view, unlike the GIF row, which previews only
        // the first image.
        CommentStarUtils.setFormattedText(((CommentViewHolder) holder).imageHolder.contentText, entity.getContent().getContentFormatted());
        ((CommentViewHolder) holder).imageHolder.imagesView.setImages(entity.getContent().getImages(), fragment, gifPlayer);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.x4, null);
    }
}
