package com.zaltatro.android.netmusic.discovery.flow.zone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A moment's play button: selected (its pause state) while the moment's song plays. */
public class MusicPlayButton extends ImageView {
    public MusicPlayButton(Context context) {
        super(context);
    }

    public MusicPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlay(boolean playing) {
        setSelected(playing);
    }

    public boolean isPlay() {
        return isSelected();
    }
}
