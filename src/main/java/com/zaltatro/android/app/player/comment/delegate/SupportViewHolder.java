package com.zaltatro.android.app.player.comment.delegate;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.widget.CmtReplyView;
import com.zaltatro.android.app.common.comment.widget.CommentSupportIcon;
import com.zaltatro.android.app.common.comment.widget.CommentSupportText;

/** The action block of a comment row: reply, like (count and icon) and oppose. */
public class SupportViewHolder {
    public CmtReplyView replyView;
    public TextView replyText;
    public ViewStub supportStub;
    public View supportLayout;
    public CommentSupportText supportText;
    public CommentSupportIcon likeIcon;
    public CommentSupportIcon opposeIcon;
}
