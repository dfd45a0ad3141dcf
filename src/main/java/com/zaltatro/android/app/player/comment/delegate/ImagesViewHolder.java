package com.zaltatro.android.app.player.comment.delegate;

import android.widget.TextView;

import com.zaltatro.android.app.common.comment.widget.LongCommentImagesView;
import com.zaltatro.android.app.player.comment.views.MaskedRoundedImageView;
import com.zaltatro.android.common.gifcomment.search.GifCommenRoundImageView;

/** The content of a comment row: its text and its pictures (or its first picture and the count of the rest). */
public class ImagesViewHolder {
    public TextView contentText;
    public LongCommentImagesView imagesView;
    public MaskedRoundedImageView roundImage;
    public GifCommenRoundImageView gifImage;
    public TextView countText;
}
