/*
 * Holds a comment row's root view and its sub-holders; each delegate fills only those its layout
 * uses, and the rest stay null.
 */
package com.zaltatro.android.app.player.comment.delegate;

import android.view.View;

public class CommentViewHolder extends CommentHolderBase {
    public MediaHolder mediaHolder = null;
    public ReplyViewHolder textHolder;
    public ImagesViewHolder imageHolder;
    public SupportViewHolder supportHolder;
    public CommentAdViewHolder adHolder;
    public FooterHolder footerHolder;

    public CommentViewHolder(View view) {
        this.view = view;
    }

}
