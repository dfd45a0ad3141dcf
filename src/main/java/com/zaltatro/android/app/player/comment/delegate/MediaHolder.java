package com.zaltatro.android.app.player.comment.delegate;

import android.view.View;

/** The media block of a comment row (a song or video the comment is about). */
public class MediaHolder {
    public View mediaLayout;
}
