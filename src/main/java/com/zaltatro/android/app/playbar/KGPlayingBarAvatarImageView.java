package com.zaltatro.android.app.playbar;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.widget.playbar.KGMiniPlayingBarAvatarImageView;

/** The playing bar's round song avatar (the mini bar's avatar view, in the main bar). */
public class KGPlayingBarAvatarImageView extends KGMiniPlayingBarAvatarImageView {

    public KGPlayingBarAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
