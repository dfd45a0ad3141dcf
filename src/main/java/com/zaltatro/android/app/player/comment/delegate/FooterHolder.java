package com.zaltatro.android.app.player.comment.delegate;

import android.view.View;

/** The footer of a comment row. */
public class FooterHolder {
    public View footerView;
}
