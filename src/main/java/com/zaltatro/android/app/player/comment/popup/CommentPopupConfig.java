package com.zaltatro.android.app.player.comment.popup;

/** Which of the long-press menu's items a comment list offers (all by default). */
public class CommentPopupConfig {
    public boolean showCopy = true;
    public boolean showReply = true;
    public boolean showShare = true;
    public boolean showReport = true;

    public static CommentPopupConfig getDefault() {
        return new CommentPopupConfig();
    }
}
