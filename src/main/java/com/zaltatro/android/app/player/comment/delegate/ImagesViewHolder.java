package com.zaltatro.android.app.player.comment.delegate;

import android.widget.TextView;

import com.zaltatro.android.app.common.comment.widget.LongCommentImagesView;

/** The content of a comment row: its text and its pictures. */
public class ImagesViewHolder {
    public TextView contentText;
    public LongCommentImagesView imagesView;
}
