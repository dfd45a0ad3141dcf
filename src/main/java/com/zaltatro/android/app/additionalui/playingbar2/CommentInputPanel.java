package com.zaltatro.android.app.additionalui.playingbar2;

/** Posted when the moments (dynamic) feed has news: the bottom tab's mine controller refreshes. */
public class CommentInputPanel {
}
