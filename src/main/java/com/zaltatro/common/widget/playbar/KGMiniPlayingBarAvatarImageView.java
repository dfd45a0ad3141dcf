package com.zaltatro.common.widget.playbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KGMiniPlayingBarAvatarImageView extends ImageView {
    public KGMiniPlayingBarAvatarImageView(Context context) {
        super(context);
    }

    public KGMiniPlayingBarAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGMiniPlayingBarAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBorderColor(int p0) {
    }
}
