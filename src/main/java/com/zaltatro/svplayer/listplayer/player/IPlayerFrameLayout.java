package com.zaltatro.svplayer.listplayer.player;

import android.view.View;

/**
 * The frame of a list item that holds the item's player view while it plays.
 */
public interface IPlayerFrameLayout {
    void addView(View child);

    void removeView(View child);
}
