/*
 * Binds a comment row that shows formatted text and a preview of the comment's first image, with a
 * '+N' badge for any further images. The first image's mark picks the view. Mark 2 loads its
 * dynamic URL into the GIF view and starts gifPlayer on it. Any other mark stops that player and
 * loads the static URL into the rounded image with Glide. The GIF view is cleared before each bind
 * so that nothing from an earlier bind stays in it.
 */
package com.zaltatro.android.app.player.comment.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.app.common.comment.helper.CommentStarUtils;
import com.zaltatro.android.app.player.comment.views.MaskedRoundedImageView;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.gifcomment.search.GifCommenRoundImageView;
import com.zaltatro.android.common.gifcomment.search.GifViewUtils;

public class GifCommentDelegate extends BaseCommentDelegate {
    public GifCommentDelegate(CommentHost host, DelegateFragment df) {
        super(host, df);
    }

    @Override
    protected CommentHolderBase createHolder(View contentView) {
        return initHolder(contentView);
    }

    @Override
    protected CommentViewHolder initHolder(View v) {
        // After the base views are found, a new ImagesViewHolder receives the text, both image
        // views and the count text for this row.
        CommentViewHolder result = super.initHolder(v);
        result.imageHolder = new ImagesViewHolder();
        result.imageHolder.contentText = (TextView) v.findViewById(R.id.dyo);
        result.imageHolder.roundImage = (MaskedRoundedImageView) v.findViewById(R.id.h7n);
        result.imageHolder.gifImage = (GifCommenRoundImageView) v.findViewById(R.id.h7o);

        result.imageHolder.countText = (TextView) v.findViewById(R.id.g5n);
        return result;
    }

    @Override
    protected void bindComment(CommentEntity entity, int position) {
        super.bindComment(entity, position);
        CommentStarUtils.resetTextView(((CommentViewHolder) holder).imageHolder.contentText);
        CommentStarUtils.setFormattedText(((CommentViewHolder) holder).imageHolder.contentText, entity.getContent().getContentFormatted());
        // Only the first image is previewed; the remaining ones are only counted.
        CommentContentEntity.ImagesBean prePic = (CommentContentEntity.ImagesBean) entity.getContent().getImages().get(0);

        // The GIF state and any pending Glide request on the GIF view are cleared before either
        // branch runs.
        GifViewUtils.resetGif(((CommentViewHolder) holder).imageHolder.gifImage);
        Glide.clear(((CommentViewHolder) holder).imageHolder.gifImage);
        // With mark 2 the GIF view is shown with scroll removal and focus turned on, the load is
        // requested, and then gifPlayer is started on it.
        if (prePic.getMark() == 2) {
            PlayerViewUtils.showViews(((CommentViewHolder) holder).imageHolder.gifImage);
            PlayerViewUtils.hideViews(((CommentViewHolder) holder).imageHolder.roundImage);
            ((CommentViewHolder) holder).imageHolder.gifImage.setScrollRemove(true);
            ((CommentViewHolder) holder).imageHolder.gifImage.setFocusOn(true);
            GifViewUtils.loadGif(fragment.getContext(), ((CommentViewHolder) holder).imageHolder.gifImage, prePic.getUrlDynamic());
            gifPlayer.start(((CommentViewHolder) holder).imageHolder.gifImage);
        } else {
            // The player is stopped on the GIF view before that view is hidden. The static image
            // loads with the fragment as Glide's lifecycle owner.
            gifPlayer.stop(((CommentViewHolder) holder).imageHolder.gifImage);
            PlayerViewUtils.showViews(((CommentViewHolder) holder).imageHolder.roundImage);
            PlayerViewUtils.hideViews(((CommentViewHolder) holder).imageHolder.gifImage);
            Glide.with(fragment).load(prePic.getUrl()).into(((CommentViewHolder) holder).imageHolder.roundImage);
        }
        // Example: 4 images show '+3' and turn on the mask on both image views; a single image
        // hides the count and clears both masks.
        if (entity.getContent().getImages().size() > 1) {
            ((CommentViewHolder) holder).imageHolder.countText.setVisibility(View.VISIBLE);
            ((CommentViewHolder) holder).imageHolder.countText.setText("+" + (entity.getContent().getImages().size() - 1));
            ((CommentViewHolder) holder).imageHolder.roundImage.setShowMask(true);
            ((CommentViewHolder) holder).imageHolder.gifImage.setShowMask(true);
        } else {
            ((CommentViewHolder) holder).imageHolder.countText.setVisibility(View.GONE);
            ((CommentViewHolder) holder).imageHolder.roundImage.setShowMask(false);
            ((CommentViewHolder) holder).imageHolder.gifImage.setShowMask(false);
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.x6, null);
    }
}
